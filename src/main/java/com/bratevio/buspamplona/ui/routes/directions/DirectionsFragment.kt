/*
 * Shows a bus line's trips for one date, split into a one-way list and a return list.
 * onViewCreated sets the date label, subscribes to the view model's loading events, errors and
 * routes, and only then asks for the line's routes. Loading events hide or show the content. Each
 * routes value fills the header and then both lists, which share one click handler. A click logs
 * the trip and opens the trajectory screen, using the view model's latest routes for the line's
 * colour, code and shape.
 */
package com.bratevio.buspamplona.ui.routes.directions

import androidx.fragment.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentDirectionsBinding
import com.bratevio.buspamplona.model.domain.Route
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.ui.routes.directions.adapter.DirectionsOneWayAdapter
import com.bratevio.buspamplona.ui.routes.directions.adapter.DirectionsReturnAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.formatDate
import unnamed.formatDateFromDDMMYYYYToYYYYMMDD
import unnamed.gone
import unnamed.invisible
import unnamed.setLineImage
import unnamed.visible

@AndroidEntryPoint(Fragment::class)
class DirectionsFragment : Hilt_DirectionsFragment() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDirectionsBinding

    /**
     * The same adapter instance is reused each time routes arrive; only its listener and items are
     * replaced.
     */
    @Inject
    lateinit var directionsOneWayAdapter: DirectionsOneWayAdapter

    @Inject
    lateinit var directionsReturnAdapter: DirectionsReturnAdapter

    private val viewModel: DirectionsViewModel by viewModels()
    private val fragmentArgs: DirectionsFragmentArgs by navArgs()

    /**
     * Holds the date reordered to year-month-day for the routes request, or the current date when
     * no date argument was passed.
     */
    private var date: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDirectionsBinding.inflate(inflater, container, false)
        binding.oneWayDirectionsListView.requestFocus()
        return binding.root
    }

    /**
     * Color.parseColor throws IllegalArgumentException if COLOR is not a colour string it can
     * parse, so a bad value fails here before the labels are set.
     */
    private fun setupView(routes: Routes) {
        binding.circleLine.setLineImage(routes.FORMA)
        binding.circleLine.setColorFilter(Color.parseColor(routes.COLOR))
        binding.circleLine.visible()
        binding.routeIdLabel.text = routes.COD_LINEA_WEB
        binding.nameRouteLineLabel.text = routes.DESC_LINEA
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compares the argument with today's date as plain strings, so the "today" title appears
        // only when both strings match exactly.
        binding.dateLabel.text = if (fragmentArgs.date != GeneralUtils.getTodayDate()) {
            fragmentArgs.date
        } else {
            getString(R.string.today_title)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            updateUI(it)
        }
        viewModel.errorsEmiter.observe(viewLifecycleOwner) {
            handleErrors(it)
        }
        viewModel.routes.observe(viewLifecycleOwner) {
            handleRoutes(it)
        }
        // The conversion runs only on a non-null argument, so GeneralUtils.getCurrentDate() is
        // passed through unchanged.
        date = fragmentArgs.date?.formatDateFromDDMMYYYYToYYYYMMDD() ?: GeneralUtils.getCurrentDate()
        viewModel.getRoutes(
            fragmentArgs.idLine, date
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen(EventBuilder.buildEvent(EventType.DIRECTIONS_SCREEN_VIEWED))
    }

    /**
     * Loading hides both the date detail and the content, and HideLoading restores both. Only
     * these two events are handled.
     */
    private fun updateUI(model: DirectionsViewModel.DirectionsFragmentViewModelEvents) {
        when (model) {
            is DirectionsViewModel.DirectionsFragmentViewModelEvents.ShowLoading -> {
                binding.loadingView.startLoading()
                binding.dateDetail.gone()
                binding.clContent.gone()
            }
            is DirectionsViewModel.DirectionsFragmentViewModelEvents.HideLoading -> {
                binding.loadingView.stopLoading()
                binding.dateDetail.visible()
                binding.clContent.visible()
            }
        }
    }

    /**
     * The header is filled even when there are no trips. In that case a dialog is shown and the
     * lists are not set up.
     */
    private fun handleRoutes(routes: Routes) {
        setupView(routes)
        if (routes.trayectos.isEmpty()) {
            DialogUtils.showMessageDialog(
                requireActivity().supportFragmentManager,
                getString(R.string.no_directions),
                null,
            )
            return
        }
        // Everything is made visible first so that the return setup can then hide its own section
        // when it is empty.
        binding.clDirections.visible()
        binding.titleReturn.visible()
        binding.titleOneway.visible()
        binding.returnDirectionsListView.visible()
        binding.oneWayDirectionsListView.visible()
        setupMainRoutesRecyclerView(routes)
        setupSecondaryRoutesRecyclerView(routes)
    }

    private fun setupMainRoutesRecyclerView(routes: Routes) {
        binding.oneWayDirectionsListView.adapter = directionsOneWayAdapter
        directionsOneWayAdapter.listener = {
            onItemClicked(it)
        }
        binding.oneWayDirectionsListView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false,
        )
        // The list does not take part in nested scrolling.
        binding.oneWayDirectionsListView.isNestedScrollingEnabled = false
        // "I" marks the one-way direction
        loadDirectionsMainRoutesList(routes.trayectos.filter { it.SENTIDO == "I" })
    }

    private fun setupSecondaryRoutesRecyclerView(routes: Routes) {
        binding.returnDirectionsListView.adapter = directionsReturnAdapter
        directionsReturnAdapter.listener = {
            onItemClicked(it)
        }
        binding.returnDirectionsListView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false,
        )
        binding.returnDirectionsListView.isNestedScrollingEnabled = false
        // "V" marks the return direction
        val returnSection = routes.trayectos.filter { it.SENTIDO == "V" }
        // invisible keeps the section's space in the layout. The adapter still receives the empty
        // list, which clears any items from an earlier routes value.
        if (returnSection.isEmpty()) {
            binding.titleReturn.invisible()
            binding.returnDirectionsListView.invisible()
        }
        loadDirectionsSecondaryRoutesList(
            returnSection,
        )
    }

    /**
     * Values missing from the view model's routes become empty strings. The date argument is
     * passed as given, and the fallback current date is first passed through formatDate.
     */
    private fun onItemClicked(route: Route) {
        viewModel.trackDirectionRouteClicked(route)
        findNavController().navigate(
            DirectionsFragmentDirections.actionDirectionsFragmentToTrajectoryFragment(
                route,
                viewModel.routes.value?.COLOR ?: "",
                viewModel.routes.value?.COD_LINEA_WEB ?: "",
                route.ID_LINEA.toString(),
                viewModel.routes.value?.FORMA ?: "",
                fragmentArgs.date ?: GeneralUtils.getCurrentDate().formatDate(),
            ),
        )
    }

    /**
     * Sorts ascending by ID_TRAYECTO, and ties keep their filtered order. For example, IDs 3, 1, 2
     * are shown as 1, 2, 3.
     */
    private fun loadDirectionsMainRoutesList(routes: List<Route>) {
        directionsOneWayAdapter.setItems(
            routes.sortedBy { it.ID_TRAYECTO },
        )
    }

    /**
     * Same ordering as the one-way list, applied to the return trips.
     */
    private fun loadDirectionsSecondaryRoutesList(routes: List<Route>) {
        directionsReturnAdapter.setItems(
            routes.sortedBy { it.ID_TRAYECTO },
        )
    }

    /**
     * A directions error shows the message dialog on the activity's fragment manager, so the
     * dialog is not tied to this fragment's child manager.
     */
    private fun handleErrors(error: DirectionsViewModel.Errors) {
        when (error) {
            is DirectionsViewModel.Errors.ShowErrorDirections -> {
                DialogUtils.showMessageDialog(
                    requireActivity().supportFragmentManager,
                    getString(R.string.error_directions),
                    null,
                )
            }
            // Server errors are not shown on this screen
            is DirectionsViewModel.Errors.ServerErrors -> {}
        }
    }
}
