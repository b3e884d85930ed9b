/*
 * Holds the state behind a stop's today arrival-times screen and loads favourite stops, the
 * connections (lines) at the stop, arrival times and incidents, publishing each through LiveData
 * as sealed handler or event objects. The connection and arrival flows post ShowLoading when
 * collection starts and HideLoading on every emission. Activation flags pass from connections
 * saved in PreferenceRepository into connectionsList, then into departureTimes, and each new
 * arrival list copies them from the previous departureTimes before replacing it. A Timer repeats
 * the arrival request every 30 seconds until it is cancelled. Incidents decide whether real-time
 * times are blocked.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.ArrivalTime
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.ArrivalTimesUseCase
import com.bratevio.buspamplona.usercases.ConnectionsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onStart

/**
 * Hilt supplies the use cases; all loading runs in viewModelScope, so coroutines end when the
 * ViewModel is cleared.
 */
@HiltViewModel
class TodayArrivalTimesViewModel @Inject constructor(
    internal val stopsUseCase: StopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val connectionsUseCase: ConnectionsUseCase,
    private val arrivalTimesUseCaseUseCase: ArrivalTimesUseCase,
    private val incidentMapUseCase: AlertMapIncidentUseCase
) : ViewModel() {

    /**
     * Read by loadStopIncidents; while it is null no incidents are loaded.
     */
    var stop: Stop? = null
    var favoriteStop: FavoriteStop? = null
    var lineSelected: String? = null

    private var timer: Timer? = null
    /**
     * Nullable: when null, the activation-status updates skip it entirely and null is what
     * saveUpdatedConnectionsList stores.
     */
    var connectionsList: MutableList<Connections>? = mutableListOf()
    /**
     * The last published arrival list, and the source of isActivated flags for the next fetch.
     */
    var departureTimes: MutableList<ArrivalTime> = mutableListOf()

    /**
     * True only when saving reports Success with true; a Failure or a Success with false posts
     * false.
     */
    val stopSavedLiveData = MutableLiveData<Boolean>()
    val stopDeletedLiveData = MutableLiveData<Boolean>()
    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter
    internal val _stops = MutableLiveData<FavoritesStopsHandler>()
    val stops: LiveData<FavoritesStopsHandler> = _stops
    /**
     * Created on first access, by the getter or by the first post.
     */
    private val _arrivalTimesEvents by lazy { MutableLiveData<ArrivalTimesEvents>() }
    val arrivalTimesEvents: LiveData<ArrivalTimesEvents> get() = _arrivalTimesEvents
    private val _connectionsEvents by lazy { MutableLiveData<ConnectionsEvents>() }
    val connectionsEvents: LiveData<ConnectionsEvents> get() = _connectionsEvents
    internal val _correspondences = MutableLiveData<ConnectionsHandler>()
    val correspondences: LiveData<ConnectionsHandler> = _correspondences
    internal val _arrivalTimes = MutableLiveData<ArrivalTimesHandler>()
    val arrivalTimes: LiveData<ArrivalTimesHandler> = _arrivalTimes

    // TabChanged Event Livedata
    private val _tabChangeLiveData = MutableLiveData<Unit>()
    val tabChangeLiveData: LiveData<Unit> get() = _tabChangeLiveData

    // 🚧 INCIDENTES DE LA PARADA ACTUAL
    private val _stopIncidents = MutableLiveData<List<IncidentEntity>>()
    val stopIncidents: LiveData<List<IncidentEntity>> = _stopIncidents

    /**
     * Starts false so observers see no incident before loadStopIncidents finishes or when it
     * fails.
     */
    private val _hasIncident = MutableLiveData<Boolean>(false)
    val hasIncident: LiveData<Boolean> = _hasIncident

    private val _shouldBlockRealTime = MutableLiveData<Boolean>(false)
    val shouldBlockRealTime: LiveData<Boolean> = _shouldBlockRealTime

    /**
     * Success results replace the favourites list; failures and any other result are ignored, so
     * observers keep the last list.
     */
    fun getFavoriteStops() {
        viewModelScope.launch(Dispatchers.IO) {
            stopsUseCase.getFavoriteStops().collect {
                when (it) {
                    is UIResult.Failure -> {
                    }

                    is UIResult.Success -> _stops.postValue(FavoritesStopsHandler.GetFavoritesStops(it.data.toMutableList()))
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Carga las incidencias para la parada actual
     */
    fun loadStopIncidents() {
        // Copied into a local so the null check smart-casts for the launched coroutine.
        val currentStop = stop
        if (currentStop != null) {
            // No dispatcher given, so this runs on viewModelScope's main dispatcher, which is why
            // the LiveData are set directly instead of posted.
            viewModelScope.launch {
                try {
                    val stopIncidents: List<IncidentEntity> =
                        incidentMapUseCase.getActiveIncidentsByStopCode(currentStop.COD_PARADA.toString())
                    val networkIncidents = incidentMapUseCase.getIncidents()

                    // Only incidents flagged showIncidents are exposed, and hasIncident is true
                    // exactly when this filtered list is non-empty.
                    _stopIncidents.value =
                        stopIncidents.filter { incident -> incident.showIncidents }
                    _hasIncident.value = stopIncidents.any { it.showIncidents }

                    // Verificar si se deben bloquear los tiempos
                    val shouldBlock =
                        checkIfShouldBlockRealTime(currentStop.COD_PARADA.toString(), stopIncidents, networkIncidents)
                    _shouldBlockRealTime.value = shouldBlock

                    Log.d(
                        "TodayArrivalTimesViewModel",
                        "Incidencias para parada ${currentStop.COD_PARADA}: ${stopIncidents.size}, Bloquear tiempos: $shouldBlock"
                    )
                } catch (e: Exception) {
                    // Any exception from either fetch resets all three values to the no-incident
                    // state, so times stay unblocked.
                    Log.e(
                        "TodayArrivalTimesViewModel",
                        "Error cargando incidencias: ${e.message}",
                        e
                    )
                    _stopIncidents.value = emptyList()
                    _hasIncident.value = false
                    _shouldBlockRealTime.value = false
                }
            }
        }
    }

    /**
     * Verifica si se deben bloquear los tiempos en tiempo real basándose en las incidencias
     */
    private fun checkIfShouldBlockRealTime(
        stopCode: String,
        stopIncidents: List<IncidentEntity>,
        allIncidents: List<IncidentEntity>
    ): Boolean {
        // 1. Verificar NETWORK con realTime bloqueado
        val networkBlocked =
            allIncidents.any { it.scope == ScopeType.NETWORK && it.blockRealTime && it.published.name == "PUBLISHED" }
        // Network scope is checked first and wins: one published network incident with
        // blockRealTime blocks times at every stop. Published is tested by the enum constant's
        // name.
        if (networkBlocked) {
            Log.d(
                "TodayArrivalTimesViewModel",
                "Tiempos bloqueados: Incidencia NETWORK con RealTime en false"
            )
            return true
        }

        // 2. Verificar STOP_POINT con realTime bloqueado
        val stopIncidentsBlocked = stopIncidents.any {
            // A stop-point incident must also list this stop in its comma-separated codes, e.g.
            // "101,102" splits to ["101","102"], so stop "102" matches.
            it.scope == ScopeType.STOP_POINT && it.blockRealTime && it.published.name == "PUBLISHED" &&
                    it.affectedStopCodes.split(",").contains(stopCode)
        }
        if (stopIncidentsBlocked) {
            Log.d(
                "TodayArrivalTimesViewModel",
                "Tiempos bloqueados: Incidencia STOP_POINT con RealTime en false"
            )
            return true
        }

        // Neither check matched, so real-time times are shown.
        return false
    }

    /**
     * Failure and Loading results change nothing beyond hiding the spinner; only Success replaces
     * the connections list.
     */
    fun getConnections(stopCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            connectionsUseCase.getConnections(stopCode)
                .onStart {
                    _connectionsEvents.postValue(ConnectionsEvents.ShowLoading)
                }
                .collect {
                    // Posted before the result is inspected, so the spinner hides even on Failure
                    // or Loading.
                    _connectionsEvents.postValue(ConnectionsEvents.HideLoading)
                    when (it) {
                        is UIResult.Failure -> { // TODO: Handle error
                        }

                        is UIResult.Loading -> return@collect
                        is UIResult.Success -> _correspondences.postValue(
                            ConnectionsHandler.GetConnections(
                                it.data.toMutableList()
                            )
                        )
                    }
                }
        }
    }

    /**
     * Runs only when saved connections exist. Order matters: flags are first copied onto
     * connectionsList, departure times then read those updated flags, and the merged list is saved
     * back.
     */
    fun updateConnectionsStatus() {
        viewModelScope.launch {
            PreferenceRepository.getInstance().getConnectionsList().let { connectionsList ->
                if (connectionsList.isNotEmpty()) {
                    updateConnectionsActivationStatus(connectionsList)
                    updateDepartureTimesActivationStatus()
                    saveUpdatedConnectionsList()
                }
            }
        }
    }

    private fun updateConnectionsActivationStatus(connections: List<Connections>) {
        // Matched by idLinea; if several saved entries share one, the last one's flag wins.
        this.connectionsList?.forEach { connectionFromViewModel ->
            connections.filter { it.idLinea == connectionFromViewModel.idLinea }
                .forEach { correspondence ->
                    connectionFromViewModel.isActivated = correspondence.isActivated
                }
        }
    }

    private fun updateDepartureTimesActivationStatus() {
        // Departure lineId is compared with codLineaWeb minus its first character, e.g.
        // codLineaWeb "X7" gives "7", matching lineId 7.
        this.connectionsList?.forEach { connection ->
            departureTimes.filter { it.lineId.toString() == connection.codLineaWeb.substring(startIndex = 1) }
                .forEach { time ->
                    time.isActivated = connection.isActivated
                }
        }
    }

    /**
     * Overwrites the stored list with the in-memory connectionsList, including its just-updated
     * flags.
     */
    fun saveUpdatedConnectionsList() {
        PreferenceRepository.getInstance()
            .saveConnectionsList(connectionsList)
    }

    /**
     * Persists the single connection's change without touching connectionsList.
     */
    fun updateConnection(connection: Connections) {
        viewModelScope.launch { PreferenceRepository.getInstance().updateConnection(connection) }
    }

    fun deleteConnections() {
        viewModelScope.launch { PreferenceRepository.getInstance().clearConnections() }
    }

    /**
     * Fetch runs on IO; the list swap below moves to Main so departureTimes is changed on the same
     * thread as the activation updates.
     */
    fun getArrivalTimes(stopId: String, stopCode: String, dateFrom: String, dateUntil: String) {
        viewModelScope.launch(Dispatchers.IO) {
            arrivalTimesUseCaseUseCase.getArrivalTimes(stopId, stopCode, dateFrom, dateUntil)
                .onStart { _arrivalTimesEvents.postValue(ArrivalTimesEvents.ShowLoading) }
                .collect {
                    // Hidden on every emission, including Loading and Failure.
                    _arrivalTimesEvents.postValue(ArrivalTimesEvents.HideLoading)
                    when (it) {
                        is UIResult.Failure -> { // TODO: Handle error
                        }

                        is UIResult.Loading -> return@collect
                        is UIResult.Success -> {
                            // Between 00:00 and 07:59 only arrivals dated today are kept, and
                            // unparsable dates are dropped; e.g. at 02:30 an arrival at 23:50
                            // yesterday is removed. From 08:00 the list passes unfiltered.
                            val arrivalTimesFiltered = if (LocalDateTime.now().hour !in 8..23) {
                                it.data.filter { timeList ->
                                    val arrivalTimeToday = GeneralUtils.convertStringToDate(timeList.fechaHoraLlegada)
                                    arrivalTimeToday?.time?.let { date ->
                                        DateUtils.isToday(date)
                                    } ?: false
                                }
                            } else {
                                it.data
                            }

                            // Main-thread switch keeps reads and writes of departureTimes off the
                            // IO thread.
                            withContext(Dispatchers.Main) {
                            // Each new arrival takes the isActivated flag of the previous entries
                            // with the same lineIdWeb, so user toggles survive a refresh; arrivals
                            // with no match keep their own flag.
                            arrivalTimesFiltered.forEach { arrivalTime ->
                                departureTimes.filter { departureTime ->
                                    departureTime.lineIdWeb == arrivalTime.lineIdWeb
                                }
                                    .forEach { departureTime ->
                                        arrivalTime.isActivated = departureTime.isActivated
                                    }
                            }
                            // A new instance rather than clear(), so the list held by the
                            // previously posted GetArrivals is left intact.
                            departureTimes = mutableListOf() // reset the list to remove removed items
                            departureTimes.addAll(arrivalTimesFiltered)
                            // Posts the live departureTimes reference, so later flag changes from
                            // updateDepartureTimesActivationStatus show up in the object observers
                            // already hold.
                            _arrivalTimes.postValue(ArrivalTimesHandler.GetArrivals(departureTimes))
                            }
                        }
                    }
                }
        }
    }

    /**
     * A null stop is ignored; Loading results leave stopSavedLiveData unchanged.
     */
    fun saveFavoriteStop(stop: FavoriteStop?) {
        viewModelScope.launch {
            if (stop == null) return@launch
            stopsUseCase.saveFavoriteStop(stop).collect {
                if (it is UIResult.Success) {
                    // Same effect as assigning it.data directly.
                    if (!it.data) {
                        stopSavedLiveData.value = false
                    } else stopSavedLiveData.value = true
                } else if (it is UIResult.Failure) {
                    stopSavedLiveData.value = false
                }
            }
        }
    }

    /**
     * Mirrors saveFavoriteStop, reporting through stopDeletedLiveData.
     */
    fun deleteFavoriteStop(stop: FavoriteStop?) {
        viewModelScope.launch {
            if (stop == null) return@launch
            stopsUseCase.deleteFavoriteStop(stop).collect {
                if (it is UIResult.Success) {
                    // Same effect as assigning it.data directly.
                    if (!it.data) {
                        stopDeletedLiveData.value = false
                    } else stopDeletedLiveData.value = true
                } else if (it is UIResult.Failure) {
                    stopDeletedLiveData.value = false
                }
            }
        }
    }

    /**
     * Same body as trackEvent: the model is forwarded unchanged.
     */
    fun trackScreen(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    fun trackEvent(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * Builds a stop-detail line-click event carrying the activation state as text.
     */
    fun trackCorrespondenceClicked(isActivated: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val family = EventBuilder.trackCorrespondenceClicked(EventType.STOP_DETAIL_LINE_CLICKED, isActivated)
            analyticsUseCase.trackEvent(family)
        }
    }

    /**
     * First refresh after 30 s, then every 30 s, reusing the same dateFrom and dateUntil on each
     * tick. The task runs on the Timer's own thread, but getArrivalTimes only launches a
     * coroutine. It continues until stopUpdatingEstimatedTimes cancels it.
     */
    fun startUpdatingEstimatedTimes(stopId: String, stopCode: String, dateFrom: String, dateUntil: String) {
        // Refresca los tiempos cada 30 segundos
        timer = Timer().also { newTimer ->
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    getArrivalTimes(stopId, stopCode, dateFrom, dateUntil)
                }
            }, 30000, 30000)
        }
    }

    /**
     * Does nothing when no timer is running; clearing the reference lets a later start create a
     * new Timer.
     */
    fun stopUpdatingEstimatedTimes() {
        timer?.cancel()
        timer = null
    }

    /**
     * Spinner signals for the arrival-times request.
     */
    sealed class ArrivalTimesEvents {
        object ShowLoading : ArrivalTimesEvents()
        object HideLoading : ArrivalTimesEvents()
    }

    /**
     * Spinner signals for the connections request.
     */
    sealed class ConnectionsEvents {
        object ShowLoading : ConnectionsEvents()
        object HideLoading : ConnectionsEvents()
    }

    sealed class Errors {
        data class ServerErrors(val type: ErrorType) : Errors()
    }

    /**
     * getFavoriteStops always fills stopsList with a non-null list.
     */
    sealed class FavoritesStopsHandler {
        data class GetFavoritesStops(val stopsList: MutableList<FavoriteStop>?) :
            FavoritesStopsHandler()
    }

    sealed class ConnectionsHandler {
        data class GetConnections(val connectionsList: MutableList<Connections>?) :
            ConnectionsHandler()
    }

    /**
     * Carries the same list object that departureTimes points to when posted.
     */
    sealed class ArrivalTimesHandler {
        data class GetArrivals(val arrivalTimes: MutableList<ArrivalTime>) :
            ArrivalTimesHandler()
    }
}
