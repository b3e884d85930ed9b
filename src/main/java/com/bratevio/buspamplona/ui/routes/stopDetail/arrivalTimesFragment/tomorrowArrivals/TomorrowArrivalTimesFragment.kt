/*
 * Shows bus arrival times at one stop for a one-day window that starts tomorrow, or starts on a
 * chosen date when a line is preselected, with a horizontal strip of connections that filters a
 * vertical list of arrivals. createInstance packs the stop, day label, line and date into
 * arguments. onCreateView wires the adapters and observers, and onViewCreated reads the arguments
 * and asks the view model for connections, arrivals and incidents. Clicking a connection flips
 * isActivated on that connection and on its departure times, both held in the view model, then
 * refilters the list and the "no times" message. The favorite button toggles
 * viewModel.favoriteStop, saves or deletes it, and after a save starts the in-app review flow.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals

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
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.custom_views.EditTextDialog
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragmentDirections
import com.bratevio.buspamplona.ui.routes.stopDetail.UpdateStopMarkerListener
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.ArrivalTimesAdapter
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.adapter.StopConnectionsAdapter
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
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import unnamed.findNavControllerById
import unnamed.formatDate
import unnamed.gone
import unnamed.invisible
import unnamed.visible

@AndroidEntryPoint(Fragment::class)
class TomorrowArrivalTimesFragment : Hilt_TomorrowArrivalTimesFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the view model outlives view recreation and
     * keeps the stop, the connections and the favorite state between views.
     */
    private val viewModel: TomorrowArrivalTimesViewModel by viewModels()

    /**
     * Becomes true only when the DAY_KEY argument equals the localized today_title string, and is
     * passed on to every getArrivalTimes call.
     */
    private var isToday = true
    private var stop: Stop? = null
    /**
     * A line id from the arguments. When it is non-null, the date window comes from dateSelected
     * and only the matching connection starts activated.
     */
    private var lineSelected: String? = null
    /**
     * Must be text in the "dd/MM/yyyy" pattern whenever lineSelected is non-null, because
     * getDateFrom and getDateUntil parse it with that pattern.
     */
    private var dateSelected: String? = null
    private var bundle: Bundle? = null

    private lateinit var reviewManager: ReviewManager
    /**
     * Set in onAttach from the host context; callPaintStop reports favorite changes through it.
     */
    private var updateStopMarkerListener: UpdateStopMarkerListener? = null
    /**
     * Reassigned on every onCreateView, so code that uses it must run only while a view exists.
     */
    lateinit var binding: FragmentTodayTimetableBinding

    @Inject
    lateinit var arrivalTimesAdapter: ArrivalTimesAdapter

    @Inject
    lateinit var stopConnectionsAdapter: StopConnectionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentTodayTimetableBinding.inflate(inflater, container, false)
        reviewManager = ReviewManagerFactory.create(requireContext())

        // Adapters and their click listeners are set up before the observers are registered, so
        // any delivered value reaches lists that are already configured.
        setupAdapters()
        initializeViewModel()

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

        // Clicks in either list come back to this fragment, which mutates view-model state and
        // then refilters.
        stopConnectionsAdapter.listener = { onConnectionClicked(it) }
        arrivalTimesAdapter.listener = { onArrivalTimeClicked(it) }
    }

    private fun initializeViewModel() {
        // A missing or non-Stop argument gives null through the safe cast. The view model then
        // holds a null stop, and the stop name label gets null.
        stop = arguments?.getSerializable(STOP_KEY) as? Stop
        viewModel.stop = stop
        setupObservers()
        binding.stopName.text = stop?.toStopCodeAndName()
    }

    private fun setupObservers() {
        // Each observer is bound to viewLifecycleOwner, so it is removed with the view and a
        // recreated view does not get duplicate callbacks.
        viewModel.correspondences.observe(viewLifecycleOwner) { correspondencesHandler(it) }
        viewModel.stops.observe(viewLifecycleOwner) { favoriteStopsHandler(it) }
        viewModel.arrivalTimesEvents.observe(viewLifecycleOwner) { handleArrivalTimesEvents(it) }
        viewModel.connectionsEvents.observe(viewLifecycleOwner) { handleConnectionsEvents(it) }
        viewModel.arrivalTimes.observe(viewLifecycleOwner) { handleArrivalTimesHandler(it) }
        // Only true values reach the host, telling it whether the stop marker should now be drawn
        // as favorite (saved) or not (deleted).
        viewModel.stopSavedLiveData.observe(viewLifecycleOwner) { if (it) callPaintStop(true) }
        viewModel.stopDeletedLiveData.observe(viewLifecycleOwner) { if (it) callPaintStop(false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepareMenuOptions()
        setupButtonListeners()

        // Read back from the view model, which initializeViewModel filled from the arguments.
        stop = viewModel.stop
        isToday = arguments?.getString(DAY_KEY) == getString(R.string.today_title)
        lineSelected = arguments?.getString(LINE_SELECTED_KEY)
        // correspondencesHandler checks the view model's copy to decide which connections start
        // active.
        viewModel.lineSelected = lineSelected
        dateSelected = arguments?.getString(DATE_SELECTED_KEY)

        // Must run after lineSelected and dateSelected are assigned, because the date window
        // computed inside reads both.
        setupViewModelData()

        // Only the wording of the "no times" label changes here; whether it is shown is decided in
        // handleNoTimesMessage and handleArrivalTimesHandler.
        viewModel.shouldBlockRealTime.observe(viewLifecycleOwner) { shouldBlock ->
            if (shouldBlock) {
                binding.labelNoTimes.text = getString(R.string.arrival_times_unavailable)
            } else {
                binding.labelNoTimes.text = getString(R.string.no_arrival_times)
            }
        }

        bundle = savedInstanceState
    }

    /**
     * The provider is active only while the view is at least RESUMED and is removed with the view
     * lifecycle. It only makes the occupations item visible, and returns false for selections so
     * other providers handle them.
     */
    private fun onPrepareMenuOptions() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                menu.findItem(R.id.item_info_occupations).isVisible = true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupViewModelData() {
        // With a null stop the safe call gives null, and toString() turns it into the text "null",
        // which is what is sent.
        viewModel.getConnections(stop?.COD_PARADA.toString())
        viewModel.getArrivalTimes(stop?.COD_PARADA.toString(), getDateFrom(), getDateUntil(), isToday)
        viewModel.loadStopIncidents()
    }

    /**
     * The host activity must implement UpdateStopMarkerListener; any other host fails here with a
     * RuntimeException at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UpdateStopMarkerListener) {
            updateStopMarkerListener = context
        } else {
            throw RuntimeException("$context must implement PaintStopListener")
        }
    }

    /**
     * Does nothing if no listener was attached.
     */
    private fun callPaintStop(isFavorite: Boolean) {
        updateStopMarkerListener?.onFavoriteStopClicked(isFavorite)
    }

    /**
     * Start of the date window in ISO "yyyy-MM-dd". Without a selected line it is tomorrow, from
     * LocalDate.now() in the system zone. With a line it is dateSelected reparsed from
     * day/month/year, so text for day 7 of month 3 of year Y becomes "Y-03-07". A null or
     * differently shaped dateSelected makes LocalDate.parse throw.
     */
    private fun getDateFrom(): String {
        val currentDate = LocalDate.now()
        val tomorrow = currentDate.plusDays(1)

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        return if (lineSelected != null) {
            // Convertir la fecha de formato DD/MM/YYYY a YYYY-MM-DD
            val formattedDate = LocalDate.parse(
                dateSelected,
                DateTimeFormatter.ofPattern("dd/MM/yyyy")
            )

            formattedDate.format(formatter)
        } else {
            tomorrow.format(formatter)
        }
    }

    /**
     * End of the window, always one day after getDateFrom. By default it is two days after today;
     * with a line it is the parsed dateSelected plus one. plusDays rolls over month and year ends,
     * so the 31st plus one becomes the 1st of the next month.
     */
    private fun getDateUntil(): String {
        val currentDate = LocalDate.now()
        val tomorrow = currentDate.plusDays(2)

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        return if (lineSelected != null) {
            // Convertir la fecha de formato DD/MM/YYYY a YYYY-MM-DD después de agregar un día
            val formattedDate = LocalDate.parse(
                dateSelected,
                DateTimeFormatter.ofPattern("dd/MM/yyyy")
            ).plusDays(1)

            formattedDate.format(formatter)
        } else {
            tomorrow.format(formatter)
        }
    }

    /**
     * Configura los listeners para los botones.
     */
    private fun setupButtonListeners() {
        binding.btnFavorite.setOnClickListener { toggleFavorite() }
        binding.btnRefresh.setOnClickListener { refreshData() }
    }

    /**
     * Maneja el clic en el botón de favoritos.
     */
    @Suppress("DEPRECATION")
    private fun toggleFavorite() {
        // The review request starts on every tap, deletes included, but its result is used only
        // after a successful save. A null favoriteStop makes the whole tap a no-op. The flag is
        // flipped in place on the view model's object, so the branches below test the new state.
        val request = reviewManager.requestReviewFlow()

        val favorite = viewModel.favoriteStop

        favorite?.let {
            it.isFavoriteStop = !it.isFavoriteStop
            if (it.isFavoriteStop) {
                // When the build allows custom names, saving happens only in the dialog's save
                // callback, with the typed name. The review flow then starts when the dialog is
                // dismissed after a save.
                if (BuildConfig.ALLOW_CUSTOM_FAV_NAME == true) {
                    // Captured by the dialog callbacks. onDismiss uses it to tell a
                    // closed-without-saving dialog from one closed after onSaveClicked.
                    var saved = false
                    DialogUtils.showEditTextDialog(
                        parentFragmentManager,
                        it.copy(CORRESPONDENCES = viewModel.connectionsList),
                        false,
                        object : EditTextDialog.EditTextDialogListener {
                            override fun onSaveClicked(stopName: String) {
                                saved = true
                                // Saves a copy carrying the current connections and the typed
                                // name; the in-place object only keeps its flipped flag.
                                viewModel.saveFavoriteStop(it.copy(CORRESPONDENCES = viewModel.connectionsList, customizedStopName = stopName))
                                viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_FAVORITE_ADDED))
                                updateFavoriteIcon(it.isFavoriteStop)
                            }

                            override fun onDeleteClicked(stop: FavoriteStop?) {
                                // No action needed for delete
                            }

                            override fun onDismiss() {
                                if (saved) {
                                    setupReviewCompleteListener(request)
                                } else {
                                    // Cancelling the dialog reverts the in-place flag, so the next
                                    // tap tries to add again instead of deleting a stop that was
                                    // never saved.
                                    it.isFavoriteStop = false
                                }
                            }

                        })
                } else {
                    // Without the name dialog the save, the event tracking, the icon update and
                    // the review launch all happen at once.
                    viewModel.saveFavoriteStop(it.copy(CORRESPONDENCES = viewModel.connectionsList))
                    viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_FAVORITE_ADDED))
                    updateFavoriteIcon(it.isFavoriteStop)
                    setupReviewCompleteListener(request)
                }
            } else {
                // The object passed to delete already has isFavoriteStop set to false by the flip
                // above.
                viewModel.deleteFavoriteStop(it)
                viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_FAVORITE_REMOVED))
                updateFavoriteIcon(it.isFavoriteStop)
            }
        }


    }

    /**
     * The listener runs once the review request finishes, and runs at once if it already has. Only
     * a successful request leads to launching the flow; a failure is only logged.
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
        // Needs the current activity, so it must run while the fragment is attached. The
        // completion callback only logs and gets no result about the user.
        reviewManager.launchReviewFlow(requireActivity(), reviewInfo).addOnCompleteListener { _ ->
            Log.d("ReviewFlow", "El flujo de revisión se ha completado")
        }
    }

    /**
     * Refresca los datos de los tiempos de llegada.
     */
    private fun refreshData() {
        // While real time is blocked the message stays up; otherwise it is hidden before the
        // refetch, and the GetArrivals handler decides whether to show it again.
        val shouldBlock = viewModel.shouldBlockRealTime.value

        if (shouldBlock != true) binding.clNoTimes.gone()

        viewModel.getArrivalTimes(
            stop?.COD_PARADA.toString(),
            getDateFrom(),
            getDateUntil(),
            isToday
        )
    }

    /**
     * Abre la ubicación en Google Maps.
     */
    private fun openMap() {
        stop?.let {
            GeneralUtils.openGoogleMaps(it.LATITUD, it.LONGITUD, it.DESC_PARADA, requireContext())
        }
    }

    /**
     * Actualiza el icono de favoritos según el estado.
     */
    private fun updateFavoriteIcon(isFavorite: Boolean) {
        // Picks the filled drawable for a favorite and the star outline otherwise.
        val drawable = if (isFavorite) {
            R.drawable.ic_favorite_selected
        } else {
            R.drawable.ic_star
        }
        binding.imgCircleFavorite.background =
            ContextCompat.getDrawable(requireContext(), drawable)
    }

    /**
     * Maneja el clic en una correspondencia.
     */
    fun onConnectionClicked(timetableRoute: Connections) {
        // Order matters: the new activation is copied into the view-model lists first, so the
        // refilter right after sees it, and only then is the view model told.
        updateConnectionActivation(timetableRoute)
        updateArrivalTimesForActivatedItems()
        viewModel.updateConnection(timetableRoute)
        trackCorrespondence(timetableRoute.isActivated)
    }

    /**
     * Actualiza el estado de activación de una conexión.
     */
    private fun updateConnectionActivation(timetableRoute: Connections) {
        // Connections are matched by idLinea, but departure times by codLineaWeb. Only the first
        // connection with that idLinea is updated, while every departure of the line gets the new
        // state.
        viewModel.connectionsList?.find { it.idLinea == timetableRoute.idLinea }
            ?.let { it.isActivated = timetableRoute.isActivated }
        viewModel.departureTimes.filter { time -> time.lineIdWeb == timetableRoute.codLineaWeb }
            .forEach { it.isActivated = timetableRoute.isActivated }
    }

    /**
     * Obtiene los elementos activados de la lista de conexiones.
     */
    private fun getActivatedItems(): List<Connections> {
        // A null connections list counts as no active lines.
        return viewModel.connectionsList?.filter { it.isActivated } ?: emptyList()
    }

    /**
     * Maneja el mensaje de "sin tiempos de llegada".
     */
    private fun handleNoTimesMessage(activatedItems: List<Connections>) {
        val shouldBlock = viewModel.shouldBlockRealTime.value

        // Mostrar mensaje de error si tiempo real bloqueado
        if (shouldBlock == true) {
            binding.clNoTimes.visible()
            return
        }

        // Si no hay elementos activados, ocultar mensaje de error
        if (activatedItems.isEmpty()) {
            binding.clNoTimes.gone()
            return
        }

        // Buscar coincidencias entre elementos activados y tiempos de salida
        val matchFound = activatedItems.any { item ->
            viewModel.departureTimes.any { time ->
                time.lineIdWeb == item.codLineaWeb
            }
        }

        // Si no hay coincidencias, mostrar mensaje de error
        if (!matchFound) {
            binding.clNoTimes.visible()
            return
        }

        // En caso de que haya coincidencias ocultar mensaje de error
        binding.clNoTimes.gone()
    }

    /**
     * Actualiza el adaptador de tiempos de llegada.
     */
    private fun updateArrivalTimesAdapter(activatedItems: List<Connections>) {
        // Keeps the order of departureTimes. An empty activatedItems yields an empty list, which
        // clears the adapter.
        val filteredList = viewModel.departureTimes.filter { time ->
            activatedItems.any { it.codLineaWeb == time.lineIdWeb }
        }
        arrivalTimesAdapter.updateItems(filteredList)
    }

    /**
     * Rastrea el evento de clic en una correspondencia.
     */
    private fun trackCorrespondence(isActivated: Boolean) {
        // The activation state is sent as the text "true" or "false".
        viewModel.trackCorrespondenceClicked(if (isActivated) "true" else "false")
    }

    /**
     * Maneja el clic en un tiempo de llegada.
     */
    fun onArrivalTimeClicked(arrivalTime: ArrivalTime) {

        // Tracks the click, then navigates to the occupancy screen with the chosen arrival and the
        // same date window used for loading.
        viewModel.trackEvent(EventBuilder.buildEvent(EventType.STOP_DETAIL_ITEM_FREQUENCY_CLICKED))

        val navController = findNavControllerById(R.id.main_navigation)

        val dateFrom = getDateFrom()
        val dateUntil = getDateUntil()

        // Obtener la fecha de hoy si no existe dateSelected
        val selectedDate = dateSelected ?: GeneralUtils.getCurrentDate().formatDate()

        val navDirections = StopDetailFragmentDirections.actionStopDetailToInfoOccupancyFragment(
            arrivalTime,
            dateFrom,
            dateUntil,
            selectedDate
        )
        navController.navigate(navDirections)
    }

    /**
     * Maneja los datos de las correspondencias.
     */
    private fun correspondencesHandler(model: TomorrowArrivalTimesViewModel.ConnectionsHandler) {
        // With a selected line, only connections whose idLinea equals it start active and all
        // others are switched off. Then the model's list is shown and the lineSelected stored in
        // the PreferenceRepository singleton is cleared, while this fragment's copy stays set.
        // Without a line the strip shows the stop's own CORRESPONDENCES from the arguments, or an
        // empty list.
        when (model) {
            is TomorrowArrivalTimesViewModel.ConnectionsHandler.GetConnections -> {
                if (viewModel.lineSelected != null) {
                    model.connectionsList?.filter { it.idLinea == lineSelected }
                        ?.forEach { it.isActivated = true }
                    model.connectionsList?.filter { it.idLinea != lineSelected }
                        ?.forEach { it.isActivated = false }
                    stopConnectionsAdapter.updateItems(model.connectionsList ?: mutableListOf())
                    PreferenceRepository.getInstance().lineSelected = null
                } else {
                    stopConnectionsAdapter.updateItems(stop?.CORRESPONDENCES ?: mutableListOf())
                }
            }
        }
    }

    /**
     * Maneja los datos de las paradas favoritas.
     */
    private fun favoriteStopsHandler(model: TomorrowArrivalTimesViewModel.FavoritesStopsHandler) {
        // Rebuilds viewModel.favoriteStop from the current stop on every emission, using defaults
        // when the stop is null. The icon then depends only on whether some stored favorite has
        // the same COD_PARADA, which overrides the stop's own isFavoriteStop through the setters
        // below.
        when (model) {
            is TomorrowArrivalTimesViewModel.FavoritesStopsHandler.GetFavoritesStops -> {
                val id: Int = viewModel.stop?.ID_PARADA ?: 0
                val descParada: String = viewModel.stop?.DESC_PARADA ?: ""
                val codParada: Int = viewModel.stop?.COD_PARADA ?: 0
                val latitud: Double = viewModel.stop?.LATITUD ?: 0.0
                val longitud: Double = viewModel.stop?.LONGITUD ?: 0.0
                val connectionsList: List<Connections>? = viewModel.connectionsList
                val isFavoriteStop: Boolean = viewModel.stop?.isFavoriteStop ?: false
                viewModel.favoriteStop =
                    FavoriteStop(id, descParada, codParada, latitud, longitud, connectionsList, isFavoriteStop)

                if (model.stopsList?.any { it.COD_PARADA == viewModel.stop?.COD_PARADA } == true) {
                    setFavouriteIcon()
                } else {
                    setNotFavouriteIcon()
                }
            }
        }
    }

    /**
     * Establece el icono de favorito.
     */
    private fun setFavouriteIcon() {
        // The flag is set along with the icon, so the next toggleFavorite flips from the stored
        // state.
        viewModel.favoriteStop?.isFavoriteStop = true
        binding.imgCircleFavorite.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_selected)
    }

    /**
     * Establece el icono de no favorito.
     */
    private fun setNotFavouriteIcon() {
        viewModel.favoriteStop?.isFavoriteStop = false
        binding.imgCircleFavorite.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_star)
    }

    /**
     * Maneja los eventos de los tiempos de llegada.
     */
    private fun handleArrivalTimesEvents(event: TomorrowArrivalTimesViewModel.ArrivalTimesEvents) {
        // ShowLoading also hides the "no times" message so it does not sit under the spinner.
        // HideLoading only stops the spinner, leaving visibility to the arrivals handler.
        when (event) {
            TomorrowArrivalTimesViewModel.ArrivalTimesEvents.ShowLoading -> {
                binding.loadingTimesView.startLoading()
                binding.clNoTimes.gone()
            }
            TomorrowArrivalTimesViewModel.ArrivalTimesEvents.HideLoading -> {
                binding.loadingTimesView.stopLoading()
            }
        }
    }

    /**
     * Maneja los eventos de las conexiones.
     */
    private fun handleConnectionsEvents(event: TomorrowArrivalTimesViewModel.ConnectionsEvents) {
        when (event) {
            TomorrowArrivalTimesViewModel.ConnectionsEvents.ShowLoading -> {
                binding.loadingView.startLoading()
                // invisible rather than gone keeps the lists' space in the layout while
                // connections load.
                binding.clLists.invisible()
            }
            TomorrowArrivalTimesViewModel.ConnectionsEvents.HideLoading -> {
                binding.clLists.visible()
                binding.loadingView.stopLoading()
            }
        }
    }

    /**
     * Maneja los datos de los tiempos de llegada.
     */
    private fun handleArrivalTimesHandler(model: TomorrowArrivalTimesViewModel.ArrivalTimesHandler) {
        // Fresh arrivals take the activation of their connection first, so user toggles survive a
        // refetch. Then a block hides the list and shows the message, a non-empty result shows the
        // list and refilters from viewModel.departureTimes, and an empty result shows the message.
        when (model) {
            is TomorrowArrivalTimesViewModel.ArrivalTimesHandler.GetArrivals -> {
                viewModel.connectionsList?.forEach { connection ->
                    model.arrivalTimes.filter { time -> time.lineIdWeb == connection.codLineaWeb }
                        .forEach { time -> time.isActivated = connection.isActivated }
                }

                val shouldBlock = viewModel.shouldBlockRealTime.value

                if (shouldBlock == true) {
                    binding.clTimetableList.gone()
                    binding.clNoTimes.visible()
                } else if (model.arrivalTimes.isNotEmpty()) {
                    binding.clTimetableList.visible()
                    updateArrivalTimesForActivatedItems()
                } else {
                    binding.clTimetableList.gone()
                    binding.clNoTimes.visible()
                }
            }
        }

    }

    /**
     * Actualiza los tiempos de llegada para los elementos activados.
     */
    private fun updateArrivalTimesForActivatedItems() {
        // The message and the adapter are both computed from the same snapshot of active
        // connections.
        val activatedItems = getActivatedItems()
        handleNoTimesMessage(activatedItems)
        updateArrivalTimesAdapter(activatedItems)
    }

    /**
     * Actualiza el estado de las correspondencias.
     */
    fun updateConnectionStatus() {
        // Reloads the connection status, repopulates the strip and refetches arrivals for the same
        // window. Any exception is logged and swallowed, leaving the screen as it was.
        try {
            viewModel.updateConnectionsStatus()
            stopConnectionsAdapter.updateItems(viewModel.connectionsList ?: mutableListOf())
            viewModel.getArrivalTimes(stop?.COD_PARADA.toString(), getDateFrom(), getDateUntil(), isToday)
        } catch (e: Exception) {
            Log.e("TomorrowArrivals", "Error updating connection status", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's connections are cleared on onStop, onDestroyView and onDestroy. Only
        // setupViewModelData and updateConnectionStatus fetch them again.
        viewModel.deleteConnections()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.deleteConnections()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        viewModel.deleteConnections()
    }

    override fun onResume() {
        super.onResume()
        // The favorites list is requested on every resume, so favoriteStopsHandler recomputes the
        // star each time the fragment comes back.
        viewModel.getFavoriteStops()
    }

    companion object {
        private const val DAY_KEY = "day_key"
        private const val LINE_SELECTED_KEY = "line_selected_key"
        private const val STOP_KEY = "stop_key"
        private const val DATE_SELECTED_KEY = "date_selected_key"

        /**
         * Builds the arguments read back in initializeViewModel and onViewCreated. day is compared
         * to the localized today_title. lineSelected and date may be null, but a non-null
         * lineSelected needs a date in "dd/MM/yyyy".
         */
        fun createInstance(
            stop: Stop,
            day: String,
            lineSelected: String?,
            date: String?
        ): TomorrowArrivalTimesFragment {
            val fragment = TomorrowArrivalTimesFragment()
            val args = Bundle().apply {
                putString(DAY_KEY, day)
                putString(LINE_SELECTED_KEY, lineSelected)
                putString(DATE_SELECTED_KEY, date)
                putSerializable(STOP_KEY, stop)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
