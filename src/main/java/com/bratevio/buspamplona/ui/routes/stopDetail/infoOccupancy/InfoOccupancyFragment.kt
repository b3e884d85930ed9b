/*
 * Shows, for one line and trip at a stop, the occupancy entries loaded by the view model, under a
 * header built from the navigation arguments. In onCreateView the binding is inflated, the header
 * is filled and a load is started for the line, trip and date range. In onViewCreated the date
 * label is set, a menu item is made visible and three LiveData streams are observed: loading
 * events, errors and the occupancy list. A list result is cut down to trips arriving at or after
 * the selected arrival time and handed to the injected adapter.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy

import androidx.fragment.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentInfoOccupancyBinding
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.model.domain.TripType
import com.bratevio.buspamplona.model.domain.getTimeFormatted
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel.Errors
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel.InfoOccupancyList
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel.InfoOccupancyViewModelEvents
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel.InfoOccupancyViewModelEvents.HideLoading
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel.InfoOccupancyViewModelEvents.ShowLoading
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.adapter.InfoOccupancyAdapter
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.functions.GeneralUtils

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import unnamed.setLineImage

@AndroidEntryPoint(Fragment::class)
class InfoOccupancyFragment : Hilt_InfoOccupancyFragment() {
    /**
     * Assigned in onCreateView, so every observer callback and setupView run only after the view
     * has been inflated.
     */
    lateinit var binding: FragmentInfoOccupancyBinding

    @Inject
    lateinit var infoOccupancyAdapter: InfoOccupancyAdapter

    private val viewModel: InfoOccupancyViewModel by viewModels()
    private val fragmentArgs: InfoOccupancyFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInfoOccupancyBinding.inflate(inflater, container, false)
        setupView()

        val lineId = fragmentArgs.arrivalTime.lineId.toString()
        // A missing trip id is sent to the view model as an empty string.
        val tripId = fragmentArgs.arrivalTime.tripId ?: ""
        val dateForm = fragmentArgs.dateForm
        val dateUntil = fragmentArgs.dateUntil
        // This runs on every onCreateView, so recreating the view, for example on returning from
        // the back stack, starts a fresh load.
        viewModel.getOccupations(lineId, tripId, dateForm, dateUntil)
        return binding.root
    }

    private fun setupView() {
        infoOccupancyAdapter.trajectoryColor = fragmentArgs.arrivalTime.lineColor.toString()
        binding.lineName.text = fragmentArgs.arrivalTime.lineName
        binding.circleLine.setLineImage(fragmentArgs.arrivalTime.lineShape)
        // Color.parseColor throws IllegalArgumentException if the line colour is not a recognised
        // colour string.
        binding.circleLine.setColorFilter(Color.parseColor(fragmentArgs.arrivalTime.lineColor))
        binding.idLineLabel.text = fragmentArgs.arrivalTime.lineIdWeb
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepareMenuOptions()
        // Both sides are compared as text, so the label reads "today" only when the argument
        // exactly matches GeneralUtils.getTodayDate().
        if (fragmentArgs.date != GeneralUtils.getTodayDate()) {
            binding.dateLabel.text = fragmentArgs.date
        } else {
            binding.dateLabel.text = getString(R.string.today_title)
        }

        viewModel.events.observe(viewLifecycleOwner) {
            updateUI(it)
        }

        viewModel.errorsEmiter.observe(viewLifecycleOwner) {
            handleErrors(it)
        }

        viewModel.infoOccupancyList.observe(viewLifecycleOwner) {
            updateInfoOccupancyList(it)
        }
    }

    private fun onPrepareMenuOptions() {
        // The provider is bound to the view lifecycle at RESUMED, so it is removed when the view
        // leaves that state. onCreateMenu inflates nothing, so the item must already be in the
        // menu.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    menu.findItem(R.id.item_info_occupations).isVisible = true
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                // Returning false leaves item clicks to the other menu handlers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * The loading view's visibility and its animation are switched together.
     */
    private fun updateUI(model: InfoOccupancyViewModelEvents) {
        when (model) {
            is ShowLoading -> {
                binding.infoOccupancyLoading.visibility = View.VISIBLE
                binding.infoOccupancyLoading.startLoading()
            }

            is HideLoading -> {
                binding.infoOccupancyLoading.visibility = View.GONE
                binding.infoOccupancyLoading.stopLoading()
            }
        }
    }

    private fun updateInfoOccupancyList(model: InfoOccupancyList) =
        when (model) {
            is InfoOccupancyList.ShowInfoOccupancyList -> {
                setupRecyclerView(model)
                // For a real-time estimate the countdown becomes a clock time. For example,
                // "00:07" at 14:50 gives "14:57". A non-real-time estimate keeps its formatted
                // time. Every other trip type uses time unchanged.
                val stopSelectedArrivalTime =
                    when (fragmentArgs.arrivalTime.tripType) {
                        // An estimate that is not real time carries its clock time, not a countdown.
                        TripType.ESTIMATED_TIME -> if (fragmentArgs.arrivalTime.realTime == "N") fragmentArgs.arrivalTime.getTimeFormatted() else calculateHourWithMinutes()
                        else -> fragmentArgs.arrivalTime.time
                    }
                // Trips are compared as text, which orders zero-padded "HH:mm" correctly: "09:15"
                // >= "08:40" is kept. A null infoTrip becomes an empty list.
                loadAllLines(
                    model.infoTrip?.filter { infoTrip ->
                        GeneralUtils.calculateHour(infoTrip.fechaHoraLlegada) >= stopSelectedArrivalTime
                    }.orEmpty(),
                )
            }

        }

    private fun setupRecyclerView(model: InfoOccupancyList.ShowInfoOccupancyList) {
        // A null or empty list shows a dialog and leaves the RecyclerView without an adapter.
        // loadAllLines still receives the empty list.
        if (model.infoTrip != null && model.infoTrip.isNotEmpty()) {
            setupRecyclerView()
        } else {
            DialogUtils.showMessageDialog(
                requireActivity().supportFragmentManager,
                getString(R.string.not_lines),
                null,
            )
        }
    }

    private fun calculateHourWithMinutes(): String {
        val now = Calendar.getInstance()
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Only the minute field of the parsed value is added to the current time. A value that
        // cannot be parsed throws ParseException.
        sdf.parse(fragmentArgs.arrivalTime.getTimeFormatted())
            ?.let { date ->
                now.add(Calendar.MINUTE, date.minutes)
            }
        return sdf.format(now.time)
    }

    /**
     * This runs again on each non-empty result, so the same adapter and a new layout manager are
     * reattached each time.
     */
    private fun setupRecyclerView() {
        binding.infoOccupancyList.adapter = infoOccupancyAdapter
        binding.infoOccupancyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun loadAllLines(infoOccupancyModelList: List<InfoOccupancyModel>) {
        infoOccupancyAdapter.setItems(infoOccupancyModelList)
    }

    /**
     * Server errors are dropped without any UI. ShowErrorRoutes shows the generic alerts error
     * dialog.
     */
    private fun handleErrors(error: Errors) =
        when (error) {
            is Errors.ServerErrors -> {
                // No message is shown for server errors
            }

            is Errors.ShowErrorRoutes -> {
                DialogUtils.showMessageDialog(
                    requireActivity().supportFragmentManager,
                    getString(R.string.error_alerts),
                    null,
                )
            }
        }
}
