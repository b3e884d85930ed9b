/*
 * Shows one stop's arrival times for a service day, with a horizontal row of connecting lines that
 * the user toggles to filter the vertical list of times. Arguments (stop, selected line, date,
 * home flag) feed a view model shared with the parent fragment, which is asked for connections,
 * arrival times and periodic estimated-time updates. Results come back through LiveData observers
 * that decide which connections are active and which times are listed. Activation flags live on
 * the Connections and ArrivalTime objects held in viewModel.connectionsList and
 * viewModel.departureTimes, so a toggle changes the same objects the filtering reads. The favorite
 * button saves or deletes the stop and, after a save, requests an in-app review; the host activity
 * must implement UpdateStopMarkerListener.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bratevio.buspamplona.BuildConfig
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.databinding.FragmentTodayTimetableBinding
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.model.domain.toStopCodeAndName
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragmentDirections
import com.bratevio.buspamplona.ui.routes.stopDetail.UpdateStopMarkerListener
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel.ArrivalTimesEvents
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel.ArrivalTimesHandler
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel.ConnectionsEvents
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel.ConnectionsHandler
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel.FavoritesStopsHandler
import com.bratevio.buspamplona.utils.DialogUtils
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import unnamed.findNavControllerById
import unnamed.gone
import unnamed.invisible
import unnamed.visible

@AndroidEntryPoint(Fragment::class)
class TodayArrivalTimesFragment : Hilt_TodayArrivalTimesFragment() {

    /**
     * Scoped to the parent fragment, so the stop, connections and update timers are shared with it
     * and outlive this fragment's view; requireParentFragment throws if this fragment is not
     * nested in another.
     */
    private val viewModel: TodayArrivalTimesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private lateinit var reviewManager: ReviewManager
    private var stop: Stop? = null
    private var bundle: Bundle? = null
    /**
     * Both hold yyyy-MM-dd strings assigned in onViewCreated before setupViewModelData runs; every
     * request, resume and the occupancy navigation read them.
     */
    private lateinit var dateFrom: String
    private lateinit var dateUntil: String
    private var updateStopMarkerListener: UpdateStopMarkerListener? = null
    private var lineSelected: String? = null
    /**
     * True only when the "is_from_home" argument is true; a missing argument or bundle gives
     * false.
     */
    private var isFromHome = false
    /**
     * True only between onPause and the next onResume, so onResume restarts estimated-time updates
     * only after a real pause.
     */
    private var estimatedTimesPaused = false

    @Inject
    lateinit var stopConnectionsAdapter: StopConnectionsAdapter

    @Inject
    lateinit var arrivalTimesAdapter: ArrivalTimesAdapter

    lateinit var binding: FragmentTodayTimetableBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTodayTimetableBinding.inflate(inflater, container, false)
        reviewManager = ReviewManagerFactory.create(requireContext())
        setupAdapters()
        // Observers are registered here with viewLifecycleOwner; LiveData delivers nothing until
        // that owner is started, so isFromHome, set on the next line, is already known when the
        // first values arrive.
        initializeViewModel()
        isFromHome = arguments?.getBoolean("is_from_home") == true
        return binding.root
    }

    private fun setupAdapters() {
        binding.correspondencesList.apply {
            adapter = stopConnectionsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        binding.arrivalTimesListView.apply {
            adapter = arrivalTimesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Method references hand row clicks to onConnectionClicked and onArrivalTimeClicked.
        stopConnectionsAdapter.listener = this::onConnectionClicked
        arrivalTimesAdapter.listener = this::onArrivalTimeClicked
    }

    private fun initializeViewModel() {
        // The safe cast leaves stop null when the argument is missing or of another type; later
        // calls then pass the string "null" as ids, because null.toString() yields "null".
        stop = arguments?.getSerializable(STOP_KEY) as? Stop
        // Stored in the shared view model so onViewCreated and the favorites handler read the same
        // stop.
        viewModel.stop = stop
        setupObservers()
        binding.stopName.text = stop?.toStopCodeAndName()
    }

    private fun setupObservers() {
        with(viewModel) {
            correspondences.observe(viewLifecycleOwner) { correspondencesHandler(it) }
            stops.observe(viewLifecycleOwner) { favoriteStopsHandler(it) }
            arrivalTimesEvents.observe(viewLifecycleOwner) { handleArrivalTimesEvents(it) }
            connectionsEvents.observe(viewLifecycleOwner) { handleConnectionsEvents(it) }
            arrivalTimes.observe(viewLifecycleOwner) { handleArrivalTimesHandler(it) }

            // Saves and deletes are reported to the host activity so it can repaint the stop
            // marker; false values are ignored.
            stopSavedLiveData.observe(viewLifecycleOwner) { isSaved ->
                if (isSaved) callPaintStop(true)
            }

            stopDeletedLiveData.observe(viewLifecycleOwner) { isDeleted ->
                if (isDeleted) callPaintStop(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepareMenuOptions()
        setupButtonListeners()
        stop = viewModel.stop
        lineSelected = arguments?.getString(LINE_SELECTED_KEY)
        viewModel.lineSelected = lineSelected

        // Builds the query window. A selected date other than today gives that date to the next
        // day. For today, before 08:00 the window starts the day before, so at 06:30 it spans
        // yesterday to tomorrow, while at 09:00 it spans today to tomorrow.
        val today = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val dateSelected = arguments?.getString(DATE_SELECTED_KEY)

        if (dateSelected != null) {
            val formatterDate = DateTimeFormatter.ofPattern("dd/MM/yyyy")
            // The selected date must be dd/MM/yyyy; any other form makes parse throw
            // DateTimeParseException.
            val localDate = LocalDate.parse(dateSelected, formatterDate)
            val nextDay = localDate.plusDays(1)
            dateUntil = nextDay.format(formatter)
            dateFrom = if (localDate == today) {
                val currentTime = LocalDateTime.now().hour
                if (currentTime in 8..23) {
                    today.format(
                        formatter
                    )
                } else {
                    today.plusDays(-1).format(formatter)
                }
            } else {
                localDate.format(formatter)
            }

        } else {
            val nextDay = today.plusDays(1)
            dateUntil = nextDay.format(formatter)
            val currentTime = LocalDateTime.now().hour
            dateFrom = if (currentTime in 8..23) {
                today.format(
                    formatter
                )
            } else {
                today.plusDays(-1).format(formatter)
            }
        }

        // Must follow the date block, since it reads dateFrom and dateUntil.
        setupViewModelData()

        viewModel.hasIncident.observe(viewLifecycleOwner) { hasIncident ->
            binding.incidentIcon.visibility = if (hasIncident) View.VISIBLE else View.GONE
        }
        // Only the message text depends on blocking; whether clNoTimes is shown is decided by the
        // arrival-time and refresh handlers.
        viewModel.shouldBlockRealTime.observe(viewLifecycleOwner) {
            val shouldBlock = it
            if (shouldBlock) {
                binding.labelNoTimes.text = getString(R.string.arrival_times_unavailable)
            } else {
                binding.labelNoTimes.text = getString(R.string.no_arrival_times)
            }
        }
        // Its result arrives through the hasIncident observer registered above.
        viewModel.loadStopIncidents()

        bundle = savedInstanceState
    }

    private fun onPrepareMenuOptions() {
        val menuHost: MenuHost = requireActivity()

        // Tied to viewLifecycleOwner at RESUMED, so the occupancy item is forced visible only
        // while this view is resumed and the provider is removed with the view; returning false
        // leaves item clicks to other handlers.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val occupationItem = menu.findItem(R.id.item_info_occupations)
                occupationItem.isVisible = true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupViewModelData() {
        // The timer and the one-off arrival request use the same ids and window; the timer is
        // stopped again in onPause, onDestroyView and onDestroy.
        viewModel.startUpdatingEstimatedTimes(
            stopId = stop?.ID_PARADA.toString(),
            stopCode = stop?.COD_PARADA.toString(),
            dateFrom = dateFrom,
            dateUntil = dateUntil
        )
        // Its result reaches correspondencesHandler, which fixes which connections are active.
        viewModel.getConnections(stop?.COD_PARADA.toString())
        viewModel.getArrivalTimes(
            stopId = stop?.ID_PARADA.toString(),
            stopCode = stop?.COD_PARADA.toString(),
            dateFrom = dateFrom,
            dateUntil = dateUntil
        )
    }

    private fun setupButtonListeners() {
        binding.btnFavorite.setOnClickListener { toggleFavorite() }
        binding.btnRefresh.setOnClickListener { refreshData() }
    }

    private fun toggleFavorite() {
        // The review request starts before the outcome is known; the Task keeps its result, so a
        // listener added later still receives it.
        val request = reviewManager.requestReviewFlow()
        viewModel.favoriteStop?.let { stop ->
            stop.isFavoriteStop = !stop.isFavoriteStop
            if (stop.isFavoriteStop) {
                if (BuildConfig.ALLOW_CUSTOM_FAV_NAME == true) {
                    // Shared by both dialog callbacks: onDismiss uses it to tell a save from a
                    // cancel, and a cancel resets the flag, leaving the icon, which was never
                    // changed, correct.
                    var saved = false
                    DialogUtils.showEditTextDialog(
                        parentFragmentManager,
                        stop.copy(CORRESPONDENCES = viewModel.connectionsList),
                        isFromFavoriteList = false,
                        object : EditTextDialog.EditTextDialogListener {
                            override fun onSaveClicked(newText: String) {
                                saved = true
                                // Saves a copy carrying the current connections and the typed
                                // name; the object in the view model keeps isFavoriteStop true.
                                viewModel.saveFavoriteStop(
                                    stop.copy(
                                        CORRESPONDENCES = viewModel.connectionsList,
                                        customizedStopName = newText
                                    )
                                )
                                viewModel.trackEvent(
                                    EventBuilder.buildEvent(
                                        EventType.STOP_DETAIL_FAVORITE_ADDED
                                    )
                                )
                                updateFavoriteIcon(stop.isFavoriteStop)
                            }

                            override fun onDismiss() {
                                if (saved) {
                                    setupReviewCompleteListener(request)
                                } else {
                                    stop.isFavoriteStop = false
                                }
                            }

                            override fun onDeleteClicked(stop: FavoriteStop?) {

                            }
                        })
                } else {
                    // Without the custom-name build flag the stop is saved at once, and the review
                    // is asked for straight away.
                    viewModel.saveFavoriteStop(stop.copy(CORRESPONDENCES = viewModel.connectionsList))
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_FAVORITE_ADDED))
                    updateFavoriteIcon(stop.isFavoriteStop)
                    setupReviewCompleteListener(request)
                }
            } else {
                // Removal never requests a review.
                viewModel.deleteFavoriteStop(stop)
                viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_FAVORITE_REMOVED))
                updateFavoriteIcon(stop.isFavoriteStop)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement UpdateStopMarkerListener throws
        // RuntimeException, so the listener is non-null from attach onward.
        if (context is UpdateStopMarkerListener) {
            updateStopMarkerListener = context
        } else {
            throw RuntimeException("$context must implement PaintStopListener")
        }
    }

    private fun callPaintStop(isFavorite: Boolean) {
        updateStopMarkerListener?.onFavoriteStopClicked(isFavorite)
    }

    /**
     * The review flow starts only if the request Task succeeded; a failure is only logged.
     */
    private fun setupReviewCompleteListener(request: Task<ReviewInfo>) {
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d("ReviewFlow", "El flujo de revisión se completó exitosamente")
                val reviewInfo = task.result
                launchReviewFlow(reviewInfo)
            } else {
                Log.e("ReviewFlow", "Hubo un error en el flujo de revisión")
            }
        }
    }

    private fun launchReviewFlow(reviewInfo: ReviewInfo) {
        // Needs the hosting activity; the completion callback only logs.
        val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        flow.addOnCompleteListener {
            Log.d("ReviewFlow", "El flujo de revisión se ha completado")
        }
    }

    /**
     * A null blocking value counts as not blocked. Only arrival times are fetched again;
     * connections and the estimated-time timer are left unchanged.
     */
    private fun refreshData() {
        if ((viewModel.shouldBlockRealTime.value == null) || (viewModel.shouldBlockRealTime.value == false)) {
            binding.clNoTimes.gone()
        }
        viewModel.getArrivalTimes(
            stopId = stop?.ID_PARADA.toString(),
            stopCode = stop?.COD_PARADA.toString(),
            dateFrom = dateFrom,
            dateUntil = dateUntil
        )
    }

    @Suppress("unused")
    private fun openMap() {
        stop?.let { stop ->
            GeneralUtils.openGoogleMaps(
                latitude = stop.LATITUD,
                longitude = stop.LONGITUD,
                labelText = stop.DESC_PARADA,
                context = requireContext()
            )
        }
    }

    /**
     * Unlike setFavouriteIcon, this changes only the drawable, not the view model's flag.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        val iconRes = if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_star
        binding.imgCircleFavorite.background = ContextCompat.getDrawable(requireContext(), iconRes)
    }

    /**
     * Takes timetableRoute.isActivated as the new state, copies it onto the view model's objects,
     * refilters the list, and then lets the view model record and track the change.
     */
    fun onConnectionClicked(timetableRoute: Connections) {
        updateConnectionActivation(timetableRoute)
        updateArrivalTimesForActivatedItems()
        viewModel.updateConnection(timetableRoute)
        trackCorrespondence(timetableRoute.isActivated)
    }

    private fun updateConnectionActivation(timetableRoute: Connections) {
        // Connections are matched by idLinea, but departure times by codLineaWeb against
        // lineIdWeb.
        viewModel.connectionsList?.find { it.idLinea == timetableRoute.idLinea }
            ?.apply { isActivated = timetableRoute.isActivated }

        viewModel.departureTimes.filter { it.lineIdWeb == timetableRoute.codLineaWeb }
            .forEach { it.isActivated = timetableRoute.isActivated }
    }

    /**
     * Returns an empty list when no connections are loaded.
     */
    private fun getActivatedItems(): List<Connections> {
        return viewModel.connectionsList?.filter { it.isActivated == true } ?: emptyList()
    }

    /**
     * Blocking always shows the message; no active line hides it; otherwise it is shown only when
     * no departure time belongs to any active line. With lines A and B active and times only for
     * C, the message shows.
     */
    private fun handleNoTimesMessage(activatedItems: List<Connections>) {
        when {
            viewModel.shouldBlockRealTime.value == true -> binding.clNoTimes.visible()
            activatedItems.isEmpty() -> binding.clNoTimes.gone()
            else -> {
                val shouldShowNoTimes = !activatedItems.any { connection ->
                    viewModel.departureTimes.any { it.lineIdWeb == connection.codLineaWeb }
                }

                if (shouldShowNoTimes) {
                    binding.clNoTimes.visible()
                } else {
                    binding.clNoTimes.gone()
                }
            }
        }
    }

    /**
     * Keeps only times whose lineIdWeb matches an active connection's codLineaWeb, so no active
     * connection empties the list.
     */
    private fun updateArrivalTimesAdapter(activatedItems: List<Connections>) {
        val items = viewModel.departureTimes.filter { time ->
            activatedItems.any { it.codLineaWeb == time.lineIdWeb }
        }
        arrivalTimesAdapter.updateItems(items)
    }

    private fun trackCorrespondence(isActivated: Boolean) {
        viewModel.trackCorrespondenceClicked(isActivated.toString())
    }

    /**
     * Records the click, then moves to the occupancy screen with this fragment's query window.
     */
    fun onArrivalTimeClicked(arrivalTime: ArrivalTime) {
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_ITEM_FREQUENCY_CLICKED))
        // The last argument is the date label, in dd/MM/yyyy form: the selected date, or today.
        val fragmentDirection = StopDetailFragmentDirections
            .actionStopDetailToInfoOccupancyFragment(
                arrivalTime,
                dateFrom,
                dateUntil,
                arguments?.getString(DATE_SELECTED_KEY) ?: GeneralUtils.getTodayDate()
            )
        findNavControllerById(R.id.main_navigation).navigate(fragmentDirection)
    }

    /**
     * With saved connections enabled, a selected line activates only that line, otherwise the
     * stop's saved connections are shown; from home, the received list then replaces either.
     * Without the flag, a selected line or the received list is used.
     */
    private fun correspondencesHandler(model: ConnectionsHandler) {
        when (model) {
            is ConnectionsHandler.GetConnections -> {
                if (BuildConfig.USE_SAVED_CONNECTIONS == true) {
                    if (viewModel.lineSelected != null) {
                        activatedConnectionLine(model)
                    } else {
                        activatedFavoriteStopConnection()
                    }
                    if (isFromHome) {
                        // Runs after either branch above, so from home the received list always
                        // wins.
                        activatedAllConnections(model)
                    }
                } else {
                    if (viewModel.lineSelected != null) {
                        activatedConnectionLine(model)
                    } else {
                        activatedAllConnections(model)
                    }
                }
                // Saves and updates status only after connectionsList has been set by one of the
                // branches.
                viewModel.saveUpdatedConnectionsList()
                viewModel.updateConnectionsStatus()
            }
        }
    }

    /**
     * Shows the received list with its flags unchanged; a null list shows nothing and stores null.
     */
    private fun activatedAllConnections(model: ConnectionsHandler.GetConnections) {
        stopConnectionsAdapter.updateItems(model.connectionsList ?: ArrayList())
        viewModel.connectionsList = model.connectionsList
    }

    private fun activatedFavoriteStopConnection() {
        stopConnectionsAdapter.updateItems(
            stop?.CORRESPONDENCES ?: ArrayList()
        )
        // toMutableList gives a new list, but its elements are the same objects as the stop's
        // saved connections, so toggles change those too.
        viewModel.connectionsList = stop?.CORRESPONDENCES?.toMutableList()
    }

    private fun activatedConnectionLine(model: ConnectionsHandler.GetConnections) {
        // Exactly the connections whose idLinea equals lineSelected become active; if none match,
        // every connection is inactive.
        model.connectionsList?.filter { it.idLinea == lineSelected }
            ?.forEach { it.isActivated = true }
        model.connectionsList?.filter { it.idLinea != lineSelected }
            ?.forEach { it.isActivated = false }
        stopConnectionsAdapter.updateItems(model.connectionsList ?: arrayListOf())
        viewModel.connectionsList = model.connectionsList
    }

    private fun favoriteStopsHandler(model: FavoritesStopsHandler) {
        when (model) {
            is FavoritesStopsHandler.GetFavoritesStops -> {
                // Rebuilt from the stop each time favorites arrive, with zero and empty defaults
                // when the stop is null; its favorite flag is then set by the loop below.
                viewModel.favoriteStop = FavoriteStop(
                    viewModel.stop?.ID_PARADA ?: 0,
                    viewModel.stop?.DESC_PARADA ?: "",
                    viewModel.stop?.COD_PARADA ?: 0,
                    viewModel.stop?.LATITUD ?: 0.0,
                    viewModel.stop?.LONGITUD ?: 0.0,
                    viewModel.connectionsList,
                    viewModel.stop?.isFavoriteStop ?: false
                )

                // Stops are compared by COD_PARADA; the first match marks the stop favorite and
                // returns, while no match or a null list marks it not favorite.
                for (favoriteStop in model.stopsList.orEmpty()) {
                    if (favoriteStop.COD_PARADA == viewModel.stop?.COD_PARADA) {
                        setFavouriteIcon()
                        return
                    }
                }
                setNotFavouriteIcon()
            }
        }
    }

    /**
     * Also sets the flag that toggleFavorite flips next.
     */
    private fun setFavouriteIcon() {
        viewModel.favoriteStop?.isFavoriteStop = true
        binding.imgCircleFavorite.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_selected)
    }

    private fun setNotFavouriteIcon() {
        viewModel.favoriteStop?.isFavoriteStop = false
        binding.imgCircleFavorite.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
    }

    /**
     * Starting a load hides the no-times message, so a stale one does not stay on screen during
     * the fetch.
     */
    private fun handleArrivalTimesEvents(event: ArrivalTimesEvents) {
        when (event) {
            ArrivalTimesEvents.ShowLoading -> {
                binding.loadingTimesView.startLoading()
                binding.clNoTimes.gone()
            }
            ArrivalTimesEvents.HideLoading -> binding.loadingTimesView.stopLoading()
        }
    }

    private fun handleConnectionsEvents(event: ConnectionsEvents) {
        when (event) {
            ConnectionsEvents.ShowLoading -> {
                binding.loadingView.startLoading()
                // invisible keeps the lists' layout space while connections load, and they
                // reappear on HideLoading.
                binding.clLists.invisible()
            }
            ConnectionsEvents.HideLoading -> {
                binding.clLists.visible()
                binding.loadingView.stopLoading()
            }
        }
    }

    /**
     * Activation flags are copied onto the received times first; then blocking overrides
     * everything, and an empty result shows the no-times message.
     */
    private fun handleArrivalTimesHandler(result: ArrivalTimesHandler) {
        when (result) {
            is ArrivalTimesHandler.GetArrivals -> {
                if (BuildConfig.USE_SAVED_CONNECTIONS == true) {
                    // The saved flags apply only without a selected line and when not from home,
                    // the same case in which correspondencesHandler shows the stop's saved
                    // connections.
                    if (viewModel.lineSelected == null && !isFromHome) {
                        activeStopFavoriteConnectionTimes(result)
                    } else {
                        activeLineConnectionTimes(result)
                    }
                } else {
                    activeLineConnectionTimes(result)
                }
                if (viewModel.shouldBlockRealTime.value == true) {
                    binding.clTimetableList.gone()
                    binding.clNoTimes.visible()
                    return
                }
                if (result.arrivalTimes.isNotEmpty()){
                    binding.clTimetableList.visible()
                    // Filtering reads viewModel.departureTimes rather than result.arrivalTimes.
                    updateArrivalTimesForActivatedItems()
                }else{
                    binding.clTimetableList.gone()
                    binding.clNoTimes.visible()
                }
            }
        }
    }

    /**
     * The message is decided before the adapter is refilled; both use the same active list.
     */
    private fun updateArrivalTimesForActivatedItems() {
        val activatedItems = getActivatedItems()
        handleNoTimesMessage(activatedItems)
        updateArrivalTimesAdapter(activatedItems)
    }

    /**
     * Each saved connection passes its flag to times with the same line code; times of lines not
     * in the list keep their flag.
     */
    private fun activeStopFavoriteConnectionTimes(result: ArrivalTimesHandler.GetArrivals) {
        stop?.CORRESPONDENCES?.forEach { connection ->
            result.arrivalTimes
                .filter { it.lineIdWeb == connection.codLineaWeb }
                .forEach { it.isActivated = connection.isActivated }
        }
    }

    private fun activeLineConnectionTimes(result: ArrivalTimesHandler.GetArrivals) {
        viewModel.connectionsList?.forEach { connection ->
            result.arrivalTimes
                .filter { it.lineIdWeb == connection.codLineaWeb }
                .forEach { it.isActivated = connection.isActivated }
        }
    }

    /**
     * Public entry point: recomputes status, redraws the connections and fetches arrivals again;
     * any exception is only logged, leaving the screen as it was.
     */
    fun updateConnectionStatus() {
        try {
            viewModel.updateConnectionsStatus()
            stopConnectionsAdapter.updateItems(viewModel.connectionsList ?: arrayListOf())
            viewModel.getArrivalTimes(
                stopId = stop?.ID_PARADA.toString(),
                stopCode = stop?.COD_PARADA.toString(),
                dateFrom = dateFrom,
                dateUntil = dateUntil
            )
        } catch (e: Exception) {
            Log.e("TodayArrivals", "Error updating connection status", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // deleteConnections also runs in onStop and onDestroy, so it is called on every stop of
        // this fragment.
        viewModel.deleteConnections()
        viewModel.stopUpdatingEstimatedTimes()
        // onViewCreated starts the updates again, so onResume must not start a second timer.
        estimatedTimesPaused = false
    }

    /**
     * Repeats the cleanup; the view model belongs to the parent fragment, so this fragment's
     * teardown does not end its timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.deleteConnections()
        viewModel.stopUpdatingEstimatedTimes()

    }

    /**
     * Estimated-time updates stop on every pause; they are started from onViewCreated through
     * setupViewModelData and restarted in onResume after a pause.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopUpdatingEstimatedTimes()
        estimatedTimesPaused = true
    }

    override fun onStop() {
        super.onStop()
        // onResume does not fetch connections again; only favorites and, after a pause, estimated
        // times are reloaded.
        viewModel.deleteConnections()
    }

    override fun onResume() {
        super.onResume()
        // The reply rebuilds viewModel.favoriteStop and the star icon through
        // favoriteStopsHandler.
        viewModel.getFavoriteStops()
        // False on the first resume after onViewCreated, which has already started updates, so
        // only one timer runs.
        if (estimatedTimesPaused) {
            estimatedTimesPaused = false
            viewModel.startUpdatingEstimatedTimes(
                stopId = stop?.ID_PARADA.toString(),
                stopCode = stop?.COD_PARADA.toString(),
                dateFrom = dateFrom,
                dateUntil = dateUntil
            )
        }
    }

    companion object {
        private const val DAY_KEY = "day_key"
        private const val LINE_SELECTED_KEY = "line_selected_key"
        private const val DATE_SELECTED_KEY = "date_selected_key"
        private const val STOP_KEY = "stop_key"
        private const val IS_FROM_HOME = "is_from_home"

        /**
         * date must be dd/MM/yyyy or null (null means today), and lineSelected is compared with
         * Connections.idLinea (null means no selected line).
         */
        fun createInstance(
            stop: Stop,
            day: String,
            lineSelected: String?,
            date: String?,
            isFromHome: Boolean
        ) = TodayArrivalTimesFragment().apply {
            arguments = Bundle().apply {
                putString(DAY_KEY, day)
                putString(LINE_SELECTED_KEY, lineSelected)
                putString(DATE_SELECTED_KEY, date)
                // putSerializable requires Stop to be Serializable; it is read back in
                // initializeViewModel.
                putSerializable(STOP_KEY, stop)
                putBoolean(IS_FROM_HOME, isFromHome)
            }
        }
    }
}
