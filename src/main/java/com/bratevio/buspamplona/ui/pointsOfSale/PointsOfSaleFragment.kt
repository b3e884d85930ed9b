/*
 * Shows a vertical list of points of sale and lets the user open details and a map for each one.
 * onCreateView inflates the binding and attaches the injected adapter. onViewCreated then
 * subscribes to the view model's event, error and data streams before asking it to load, so
 * results reach observers already in place. Loading events drive the spinner, loaded data goes to
 * the adapter, and tapping a row opens a dialog whose map action opens the point in Google Maps.
 * Screen views, taps and dialog steps are reported through the view model's tracking calls.
 */
package com.bratevio.buspamplona.ui.pointsOfSale

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.databinding.FragmentPointsOfSaleBinding
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.ui.custom_views.PointsOfSaleDialog
import com.bratevio.buspamplona.ui.pointsOfSale.adapter.PointsOfSaleAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.openGoogleMaps

@AndroidEntryPoint(Fragment::class)
class PointsOfSaleFragment : Hilt_PointsOfSaleFragment() {

    private lateinit var binding: FragmentPointsOfSaleBinding
    private val viewModel: PointsOfSaleViewModel by viewModels()

    /**
     * Hilt supplies this when the fragment attaches, so it is ready by the time onCreateView wires
     * it to the list.
     */
    @Inject
    lateinit var pointsOfSaleAdapter: PointsOfSaleAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPointsOfSaleBinding.inflate(inflater, container, false)

        setupRecyclerView()

        return binding.root
    }

    private fun setupRecyclerView() {
        binding.trajectoryStopList.adapter = pointsOfSaleAdapter
        // Every row tap is routed to onItemClicked through this function reference.
        pointsOfSaleAdapter.listener = ::onItemClicked
        binding.trajectoryStopList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Null fields of the point are passed as empty strings, so the dialog always receives five
     * non-null texts.
     */
    internal fun onItemClicked(pointOfSale: PointOfSale) {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.SALEPOINTS_ITEM_CLICKED))
        DialogUtils.showPointOfSaleDialog(
            parentFragmentManager,
            pointOfSale.NOMBRE ?: "",
            pointOfSale.DIRECCION_POSTAL ?: "",
            pointOfSale.HORARIO_LAB ?: "",
            pointOfSale.HORARIO_SAB ?: "",
            pointOfSale.HORARIO_FEST ?: "",
            object : PointsOfSaleDialog.PointOfSaleDialogListener {
                override fun doAction() {
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.SALEPOINTS_POPUP_MAP_CLICKED))
                    this@PointsOfSaleFragment.openGoogleMaps(pointOfSale)
                }

                override fun onScreenViewed() {
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.SALEPOINTS_POPUP_VIEWED))
                }

            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.events.observe(viewLifecycleOwner) { pointsOfSaleViewModelEvents ->
            eventsHandle(pointsOfSaleViewModelEvents)
        }

        viewModel.errorsEmiter.observe(viewLifecycleOwner) { errors ->
            errorHandle(errors)
        }

        viewModel.pointOfSale.observe(viewLifecycleOwner) { pointOfSalesHandler ->
            pointsOfSaleHandler(pointOfSalesHandler)
        }

        // This is called only after the three observers are registered, so the loading, error and
        // result emissions of this request are not missed.
        viewModel.getPointsOfSale()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the maps app or another screen logs the
        // screen view again.
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.SALEPOINTS_SCREEN_VIEWED))
    }

    private fun eventsHandle(pointsOfSaleViewModelEvents: PointsOfSaleViewModel.PointsOfSaleViewModelEvents) {
        when (pointsOfSaleViewModelEvents) {
            is PointsOfSaleViewModel.PointsOfSaleViewModelEvents.HideLoading -> {
                binding.loadingView.stopLoading()
            }
            is PointsOfSaleViewModel.PointsOfSaleViewModelEvents.ShowLoading -> {
                binding.loadingView.startLoading()
            }
        }
    }

    private fun errorHandle(errors: PointsOfSaleViewModel.Errors) {
        when (errors) {
            is PointsOfSaleViewModel.Errors.ServerErrors -> {}
            is PointsOfSaleViewModel.Errors.ShowErrorGetPointsOfSale -> {}
        }
    }

    /**
     * The list carried by GetPointsOfSale is handed to the adapter through setItems.
     */
    private fun pointsOfSaleHandler(pointOfSalesHandler: PointsOfSaleViewModel.PointsOfSaleHandler) {
        when (pointOfSalesHandler) {
            is PointsOfSaleViewModel.PointsOfSaleHandler.GetPointsOfSale -> {
                pointsOfSaleAdapter.setItems(pointOfSalesHandler.pointsOfSale)
            }
        }

    }
}
