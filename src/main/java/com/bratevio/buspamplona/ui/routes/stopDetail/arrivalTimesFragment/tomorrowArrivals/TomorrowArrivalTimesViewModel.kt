/*
 * Backs a stop's arrival-times screen: it loads favorite stops, the lines that connect at a stop,
 * scheduled arrival times for a date range, and whether active incidents should block real-time
 * times, and publishes each result through LiveData. Connections and arrival times share state:
 * activation flags saved in PreferenceRepository are merged into connectionsList, then copied onto
 * the matching entries of departureTimes, and a reload of arrival times carries each line's flag
 * over from the previous list. Flow collection for connections, arrival times and favorites runs
 * on the IO dispatcher and publishes with postValue. Favorite saving and deletion and incident
 * loading run on viewModelScope's main dispatcher and set values directly.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals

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
import com.bratevio.buspamplona.usercases.ConnectionsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.usercases.TheoreticalTimesUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType

import java.util.Timer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * State is kept across calls, so the order matters: connectionsList and departureTimes are written
 * by the connection and arrival-time flows, and each flow reads what the other has stored.
 */
class TomorrowArrivalTimesViewModel @Inject constructor(
    internal val stopsUseCase: StopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val connectionsUseCase: ConnectionsUseCase,
    private val theoreticalTimesUseCase: TheoreticalTimesUseCase,
    private val incidentMapUseCase: AlertMapIncidentUseCase
) : ViewModel() {
    /**
     * Must be set before loadStopIncidents is called, or that call does nothing.
     */
    var stop: Stop? = null
    var lineSelected: String? = null
    var favoriteStop: FavoriteStop? = null
    private var timer: Timer? = null
    /**
     * Replaced with the data of each successful connections result, and read by the
     * activation-status helpers.
     */
    var connectionsList: List<Connections>? = mutableListOf()
    /**
     * Reassigned to a new list on each successful arrival-times load. The same list instance is
     * posted in arrivalTimes, so later in-place changes to its isActivated flags also show up in
     * the posted value.
     */
    var departureTimes = mutableListOf<ArrivalTime>()
    /**
     * Set to the use case's Boolean on success, or false on failure; other results leave it
     * unchanged.
     */
    val stopSavedLiveData = MutableLiveData<Boolean>()
    val stopDeletedLiveData = MutableLiveData<Boolean>()

    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> get() = _errorsEmiter

    sealed class FavoritesStopsHandler {
        data class GetFavoritesStops(val stopsList: List<FavoriteStop>?) : FavoritesStopsHandler()
    }

    private val _stops = MutableLiveData<FavoritesStopsHandler>()
    val stops: LiveData<FavoritesStopsHandler> get() = _stops

    sealed class ArrivalTimesEvents {
        object ShowLoading : ArrivalTimesEvents()
        object HideLoading : ArrivalTimesEvents()
    }

    private val _arrivalTimesEvents by lazy { MutableLiveData<ArrivalTimesEvents>() }
    val arrivalTimesEvents: LiveData<ArrivalTimesEvents>
        get() = _arrivalTimesEvents

    sealed class ConnectionsEvents {
        object ShowLoading : ConnectionsEvents()
        object HideLoading : ConnectionsEvents()
    }

    private val _connectionsEvents by lazy { MutableLiveData<ConnectionsEvents>() }
    val connectionsEvents: LiveData<ConnectionsEvents>
        get() = _connectionsEvents

    sealed class Errors {
        data class ServerErrors(val type: ErrorType) : Errors()
    }

    sealed class ConnectionsHandler {
        data class GetConnections(val connectionsList: List<Connections>?) : ConnectionsHandler()
    }

    private val _correspondences = MutableLiveData<ConnectionsHandler>()
    val correspondences: LiveData<ConnectionsHandler> get() = _correspondences

    sealed class ArrivalTimesHandler {
        data class GetArrivals(val arrivalTimes: List<ArrivalTime>) : ArrivalTimesHandler()
    }

    private val _arrivalTimes = MutableLiveData<ArrivalTimesHandler>()
    val arrivalTimes: LiveData<ArrivalTimesHandler> get() = _arrivalTimes

    private val _tabChangeLiveData = MutableLiveData<Unit>()
    val tabChangeLiveData: LiveData<Unit>
        get() = _tabChangeLiveData

    // LiveData para bloquear tiempos real
    private val _shouldBlockRealTime = MutableLiveData<Boolean>(false)
    /**
     * Starts as false, so real-time times stay allowed until an incident check completes.
     */
    val shouldBlockRealTime: LiveData<Boolean> = _shouldBlockRealTime

    fun getFavoriteStops() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only Success results are posted; Loading and Failure are ignored, so observers keep
            // the last list.
            stopsUseCase.getFavoriteStops().collect { uiResult ->
                if (uiResult is UIResult.Success) {
                    _stops.postValue(FavoritesStopsHandler.GetFavoritesStops(uiResult.data))
                }
            }
        }
    }

    fun getConnections(stopCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // onStart posts ShowLoading before the first emission, and every emission, including
            // Loading, posts HideLoading.
            connectionsUseCase.getConnections(stopCode).onStart {
                _connectionsEvents.postValue(ConnectionsEvents.ShowLoading)
            }.collect { uiResult ->
                _connectionsEvents.postValue(ConnectionsEvents.HideLoading)
                when (uiResult) {
                    is UIResult.Failure -> {}
                    is UIResult.Loading -> {}
                    is UIResult.Success -> {
                        val connections = uiResult.data
                        // Stored before updateConnectionsStatus runs, because that method reads
                        // connectionsList.
                        connectionsList = connections
                        // Launches a separate coroutine on the main dispatcher, so the merge can
                        // finish after the postValue below. The posted list holds the same
                        // Connections objects, so their flags still change.
                        updateConnectionsStatus()
                        // Failure and Loading leave correspondences at its previous value.
                        _correspondences.postValue(ConnectionsHandler.GetConnections(connections))
                    }
                }
            }
        }
    }

    fun updateConnectionsStatus() {
        viewModelScope.launch {
            val connectionsSaved = PreferenceRepository.getInstance().getConnectionsList()
            // Order matters: connection flags come from the saved list first, departure times then
            // take those flags, and the merged list is saved back. An empty saved list skips all
            // three steps.
            if (connectionsSaved.isNotEmpty()) {
                updateConnectionsActivationStatus(connectionsSaved)
                updateDepartureTimesActivationStatus()
                saveUpdatedConnectionsList()
            }
        }
    }

    private fun updateConnectionsActivationStatus(connectionsSaved: List<Connections>) {
        connectionsList?.forEach { connection ->
            connectionsSaved.filter { it.idLinea == connection.idLinea }.forEach {
                connection.isActivated = it.isActivated
            }
        }
    }

    private fun updateDepartureTimesActivationStatus() {
        connectionsList?.forEach { connection ->
            departureTimes.filter { time ->
                time.lineId.toString() == connection.codLineaWeb.substring(1)
            }.forEach { time ->
                time.isActivated = connection.isActivated
            }
        }
    }

    private fun saveUpdatedConnectionsList() {
        val preferences = PreferenceRepository.getInstance()
        // Saves the whole current list, so connections that had no saved entry are stored too.
        preferences.saveConnectionsList(connectionsList)
    }

    fun updateConnection(connection: Connections) {
        viewModelScope.launch {
            val preferences = PreferenceRepository.getInstance()
            preferences.updateConnection(connection)
        }
    }

    fun deleteConnections() {
        viewModelScope.launch {
            val preferences = PreferenceRepository.getInstance()
            preferences.clearConnections()
        }
    }

    /**
     * Each successful result replaces departureTimes entirely.
     */
    fun getArrivalTimes(stopCode: String, dateFrom: String, dateUntil: String, isToday: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            theoreticalTimesUseCase.invoke(stopCode, dateFrom, dateUntil).onStart {
                _arrivalTimesEvents.postValue(ArrivalTimesEvents.ShowLoading)
            }.collect { uiResult ->
                _arrivalTimesEvents.postValue(ArrivalTimesEvents.HideLoading)
                // Runs on Main so that reading and replacing departureTimes happens on the same
                // thread as the main-dispatcher helpers that change its flags.
                if (uiResult is UIResult.Success) withContext(Dispatchers.Main) {
                    // Copies each new time's isActivated from old times with the same lineIdWeb.
                    // If several old times match, the last one wins; unmatched new times keep
                    // their own value.
                    uiResult.data.forEach { newTime ->
                        departureTimes.filter { oldTime ->
                            oldTime.lineIdWeb == newTime.lineIdWeb
                        }.forEach { oldTime ->
                            newTime.isActivated = oldTime.isActivated
                        }
                    }
                    // Copies into a fresh mutable list instead of keeping the use case's list.
                    departureTimes = mutableListOf<ArrivalTime>().apply { addAll(uiResult.data) }
                    _arrivalTimes.postValue(ArrivalTimesHandler.GetArrivals(departureTimes))
                }
            }
        }
    }

    fun saveFavoriteStop(stop: FavoriteStop?) {
        viewModelScope.launch {
            // A null stop ends the coroutine without emitting anything.
            stop ?: return@launch
            stopsUseCase.saveFavoriteStop(stop).collect { uiResult ->
                when (uiResult) {
                    is UIResult.Success -> stopSavedLiveData.value = uiResult.data
                    is UIResult.Failure -> stopSavedLiveData.value = false
                    else -> {}
                }
            }
        }
    }

    fun deleteFavoriteStop(stop: FavoriteStop?) {
        viewModelScope.launch {
            stop ?: return@launch
            // Mirrors saveFavoriteStop, but reports through stopDeletedLiveData.
            stopsUseCase.deleteFavoriteStop(stop).collect { uiResult ->
                when (uiResult) {
                    is UIResult.Success -> stopDeletedLiveData.value = uiResult.data
                    is UIResult.Failure -> stopDeletedLiveData.value = false
                    else -> {}
                }
            }
        }
    }

    fun trackScreen(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * Does the same as trackScreen; both forward the model unchanged.
     */
    fun trackEvent(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * The isActivated string goes into the event as given.
     */
    fun trackCorrespondenceClicked(isActivated: String) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(
                EventBuilder.trackCorrespondenceClicked(
                    EventType.STOP_DETAIL_LINE_CLICKED,
                    isActivated
                )
            )
        }
    }

    /**
     * Carga las incidencias para esta parada y verifica si debe bloquear los tiempos real
     */
    fun loadStopIncidents() {
        // When stop is null nothing runs, and shouldBlockRealTime keeps its previous value.
        stop?.let { currentStop ->
            viewModelScope.launch {
                // Any exception from either incident query falls through to the catch block, which
                // leaves real-time times unblocked.
                try {
                    // Cargar incidencias de esta parada específica
                    val stopIncidents = incidentMapUseCase.getActiveIncidentsByStopCode(currentStop.COD_PARADA.toString())

                    // También necesitamos todas las incidencias para verificar las de tipo NETWORK
                    val allIncidents = incidentMapUseCase.getIncidents()

                    // Verificar si debe bloquear tiempos real
                    val shouldBlock = checkIfShouldBlockRealTime(currentStop.COD_PARADA.toString(), stopIncidents, allIncidents)
                    // Set directly because this coroutine runs on the main dispatcher.
                    _shouldBlockRealTime.value = shouldBlock

                } catch (e: Exception) {
                    Log.e("TomorrowArrivalTimesViewModel", "Error cargando incidencias: ${e.message}", e)
                    // En caso de error, no bloquear por defecto
                    _shouldBlockRealTime.value = false
                }
            }
        }
    }

    /**
     * Verifica si se debe bloquear los tiempos real basándose en las incidencias activas
     */
    private fun checkIfShouldBlockRealTime(
        stopCode: String,
        stopIncidents: List<IncidentEntity>,
        allIncidents: List<IncidentEntity>
    ): Boolean {
        // 1. Verificar si hay alguna incidencia NETWORK con blockRealTime = true
        val networkIncidents = allIncidents.filter { incident ->
            incident.scope == ScopeType.NETWORK &&
                    incident.blockRealTime &&
                    incident.published.name == "PUBLISHED"
        }

        // A published network-wide incident that blocks real time applies to every stop, so it is
        // checked first and ends the check early.
        if (networkIncidents.isNotEmpty()) {
            Log.d("TomorrowArrivalTimesViewModel", "Tiempos bloqueados: Incidencia NETWORK con RealTime en false")
            return true
        }

        // 2. Verificar si hay alguna incidencia STOP_POINT con blockRealTime = true para esta parada
        val stopPointIncidents = stopIncidents.filter { incident ->
            incident.scope == ScopeType.STOP_POINT &&
                    incident.blockRealTime &&
                    incident.published.name == "PUBLISHED" &&
                    incident.affectedStopCodes.split(",").contains(stopCode)
        }

        // A stop-point incident counts only if its comma-separated affectedStopCodes contains this
        // exact code: "101,102" matches "102", but "101, 102" does not, because the split keeps
        // the space.
        if (stopPointIncidents.isNotEmpty()) {
            Log.d("TomorrowArrivalTimesViewModel", "Tiempos bloqueados: Incidencia STOP_POINT con RealTime en false")
            return true
        }

        // 3. Si no hay ninguna de las anteriores, permitir tiempos real
        return false
    }
}
