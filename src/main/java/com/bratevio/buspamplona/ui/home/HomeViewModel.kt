/*
 * Holds the home screen's state and exposes it as LiveData: stops, favourite stops, points of
 * sale, banners, lines, estimated arrivals, alerts, an active-incident flag and errors. Most
 * getters launch a coroutine in viewModelScope and collect a use case's flow into a result
 * collector object that receives this view model. Alerts and estimated arrivals set ShowLoading
 * when collection starts. Incidents are read through mapIncidentUseCase, either blocking
 * (getIncidentHome) or in a coroutine, and checkForActiveIncidents copies the active flag into
 * both LiveData and PreferenceRepository. The tracking methods forward events to analyticsUseCase
 * on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.usercases.AlertsCITUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.BannersUseCase
import com.bratevio.buspamplona.usercases.EstimatedTimesUseCase
import com.bratevio.buspamplona.usercases.LinesUseCase
import com.bratevio.buspamplona.usercases.PointsOfSaleUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.onStart

/**
 * Hilt builds this with eight injected use cases; stopsUseCase and mapIncidentUseCase are internal
 * rather than private, so code in the same module can reach them through this view model.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val stopsUseCase: StopsUseCase,
    private val pointsOfSaleUseCase: PointsOfSaleUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val bannersUseCase: BannersUseCase,
    private val linesUserCase: LinesUseCase,
    private val estimatedTimesUseCase: EstimatedTimesUseCase,
    private val citUseCase: AlertsCITUseCase,
    internal val mapIncidentUseCase: AlertMapIncidentUseCase
) : ViewModel() {

    // Variables para almacenar el estado actual
    internal val _events: MutableLiveData<StopsFragmentViewModelEvents> by lazy {
        // Created by lazy on first access to either _events or events, and the same instance is
        // returned after that.
        MutableLiveData<StopsFragmentViewModelEvents>()
    }

    /**
     * Read-only view of _events; the getter hands out the same MutableLiveData typed as LiveData,
     * so observers cannot set values.
     */
    val events: LiveData<StopsFragmentViewModelEvents>
        get() = _events

    internal val _stops: MutableLiveData<List<Stop>> by lazy {
        MutableLiveData<List<Stop>>()
    }

    val stops: LiveData<List<Stop>>
        get() = _stops

    internal val _favoritesStops: MutableLiveData<List<FavoriteStop>> by lazy {
        MutableLiveData<List<FavoriteStop>>()
    }

    val favoritesStops: LiveData<List<FavoriteStop>>
        get() = _favoritesStops

    internal val _pointsOfSale: MutableLiveData<PointsOfSaleViewModelEvents> by lazy {
        MutableLiveData<PointsOfSaleViewModelEvents>()
    }

    val pointOfSale: LiveData<PointsOfSaleViewModelEvents>
        get() = _pointsOfSale

    internal val _banners: MutableLiveData<List<Banner>> by lazy {
        MutableLiveData<List<Banner>>()
    }

    val banners: LiveData<List<Banner>>
        get() = _banners

    /**
     * True while a getAlerts coroutine is collecting; getAlerts returns early while it is set.
     */
    private var alertsLoaded = false

    /**
     * One-shot failure kinds posted to _errorsEmiter: ServerErrors carries an ErrorType, and each
     * object names which load failed.
     */
    sealed class Errors {
        data class ServerErrors(val type: ErrorType) : Errors()
        object ShowErrorGetStops : Errors()
        object ShowErrorGetFavoritesStops : Errors()
        object ShowErrorGetAlerts : Errors()
        object ShowErrorGetPointsOfSale : Errors()
        object ShowErrorGetBanners : Errors()
        object ShowErrorRefreshAlerts : Errors()
    }
    /**
     * Built eagerly, unlike the lazy fields, and starts empty, so observers get nothing until an
     * error is set.
     */
    internal val _errorsEmiter: MutableLiveData<Errors> = MutableLiveData()
    val errorsEmiter: LiveData<Errors>
        get() = _errorsEmiter

    internal val _lines: MutableLiveData<List<Line>> by lazy {
        MutableLiveData<List<Line>>()
    }

    val lines: LiveData<List<Line>>
        get() = _lines

    internal val _estimatesTimes: MutableLiveData<EstimatedTimesViewModelEvents> by lazy {
        MutableLiveData<EstimatedTimesViewModelEvents>()
    }

    val estimatesTimes: LiveData<EstimatedTimesViewModelEvents>
        get() = _estimatesTimes

    // Estado de alertas
    sealed class AlertsViewModelEvents {
        object ShowLoading : AlertsViewModelEvents()
        data class Success(val alerts: List<IncidentEntity>) : AlertsViewModelEvents()
        data class Error(val message: String) : AlertsViewModelEvents()
        object HideLoading : AlertsViewModelEvents()
    }

    /**
     * Starts at ShowLoading, so an observer that attaches before any fetch sees the loading state
     * rather than no value.
     */
    internal val _alertsState: MutableLiveData<AlertsViewModelEvents> =
        MutableLiveData(AlertsViewModelEvents.ShowLoading)
    val alertsState: LiveData<AlertsViewModelEvents>
        get() = _alertsState

    // Fragment events states
    sealed class StopsFragmentViewModelEvents {
        object NoFavoritesStops : StopsFragmentViewModelEvents()
        /**
         * Typed as List<Any>, so the list can mix result types and observers must check each
         * item's type.
         */
        data class SearchResults(val results: List<Any>) : StopsFragmentViewModelEvents()
        object ShowLoading : StopsFragmentViewModelEvents()
        object HideLoading : StopsFragmentViewModelEvents()
    }

    sealed class EstimatedTimesViewModelEvents {
        object ShowLoading : EstimatedTimesViewModelEvents()
        object HideLoading : EstimatedTimesViewModelEvents()
        object NavigateToDetail : EstimatedTimesViewModelEvents()
        /**
         * The list is nullable, so observers must handle a null result as well as an empty one.
         */
        data class GetEstimatedTimes(
            val estimatedTimes: List<EstimatedArrivalResponse>?
        ) : EstimatedTimesViewModelEvents()
    }

    sealed class TokenViewModelEvents {
        object HideLoading : TokenViewModelEvents()
        object ShowLoading : TokenViewModelEvents()
        object Error : TokenViewModelEvents()
        data class Success(val token: String) : TokenViewModelEvents()
    }

    sealed class PointsOfSaleViewModelEvents {
        data class GetPointsOfSale(
            val pointsOfSale: List<PointOfSale>
        ) : PointsOfSaleViewModelEvents()
    }

    /**
     * Private, unlike the other backing fields; only checkForActiveIncidents writes it.
     */
    private val _hasActiveIncidents = MutableLiveData<Boolean>()
    val hasActiveIncidents: LiveData<Boolean> get() = _hasActiveIncidents

    /**
     * Formats the current date and hour as a string and parses it back; if parsing returns null,
     * it falls back to new Date(), so the result is never null.
     */
    private fun getDefaultStartTime(): Date {
        val currentDateAndHour = GeneralUtils.getCurrentDateAndHour()
        val date = GeneralUtils.convertStringToDate(currentDateAndHour)
        return date ?: Date()
    }

    /**
     * runBlocking blocks the calling thread until getHomeIncidents returns; any Exception is
     * logged and replaced by an empty list, so a failure looks the same to callers as having no
     * incidents.
     */
    @Throws(InterruptedException::class)
    fun getIncidentHome(): List<IncidentEntity> {
        return runBlocking {
            try {
                mapIncidentUseCase.getHomeIncidents(showAlertOnly = true)
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error getting incident: ${e.message}", e)
                emptyList()
            }
        }
    }

    /**
     * Sets Success directly, with no ShowLoading step, and then starts the active-incident check,
     * so the flag follows the alerts just shown.
     */
    fun refreshAlertsFromLocal() {
        viewModelScope.launch {
            val localAlerts = mapIncidentUseCase.getHomeIncidents(showAlertOnly = true)
            _alertsState.value = AlertsViewModelEvents.Success(localAlerts)
            checkForActiveIncidents()
        }
    }

    /**
     * Launching in viewModelScope ties collectStops to the view model, so it is cancelled when the
     * view model is cleared.
     */
    fun getStops() {
        viewModelScope.launch {
            collectStops()
        }
    }

    /**
     * Each call starts a new collection, so calling it twice leaves two collectors writing into
     * the same state.
     */
    fun getFavoritesStops() {
        viewModelScope.launch {
            stopsUseCase.getFavoriteStops()
                .collect(FavoritesStopsResultCollector(this@HomeViewModel))
        }
    }

    /**
     * Obtiene las alertas.
     * @param startTime Fecha de inicio en formato String (ISO 8601). Valor por defecto es el inicio del día de hoy
     * @param endTime Fecha de fin en formato String (ISO 8601). Valor por defecto es el final del día de hoy
     */
    fun getAlerts(
        startTime: String = GeneralUtils.formatDateForISOApi(
            getDefaultStartTime(),
            GeneralUtils.DateTimeType.START_OF_DAY
        ),
        endTime: String = GeneralUtils.formatDateForISOApi(
            getDefaultStartTime(),
            GeneralUtils.DateTimeType.END_OF_DAY
        )
    ) {
        // Evitar múltiples fetch concurrentes
        if (alertsLoaded) return
        // alertsLoaded is set inside the coroutine and cleared when the fetch ends, so later
        // getAlerts calls can fetch again.
        viewModelScope.launch {
            alertsLoaded = true
            try {
                // With no arguments both bounds come from getDefaultStartTime, giving the start
                // and end of the same current day; onStart sets ShowLoading before the first
                // emission, and the finally clears alertsLoaded even if collection throws or is
                // cancelled.
                citUseCase.invokeAlerts(startTime, endTime)
                    .onStart {
                        _alertsState.value = AlertsViewModelEvents.ShowLoading
                    }
                    .collect(AlertsResultCollector(this@HomeViewModel))
            } finally {
                alertsLoaded = false
            }
        }
    }

    /**
     * The use case's flow is collected into PointsOfSaleResultCollector, which gets this view
     * model.
     */
    fun getPointsOfSale() {
        viewModelScope.launch {
            pointsOfSaleUseCase.invoke()
                .collect(PointsOfSaleResultCollector(this@HomeViewModel))
        }
    }

    fun getBanners() {
        viewModelScope.launch {
            // The onStart block is empty, so banners emit no loading event, unlike alerts and
            // estimated arrivals.
            bannersUseCase.invoke()
                .onStart {
                }.collect(BannersResultCollector(this@HomeViewModel))
        }
    }

    fun getLines() {
        viewModelScope.launch {
            // Lines are requested for the current date from GeneralUtils; the use case is called
            // through its invoke operator.
            linesUserCase(GeneralUtils.getCurrentDate())
                .collect(LinesResultCollector(this@HomeViewModel))
        }
    }

    /**
     * stopId, stopCode and date go to the use case unchanged; each call starts a separate
     * collection.
     */
    fun getEstimatedArrivals(stopId: String, stopCode: String, date: String) {
        viewModelScope.launch {
            estimatedTimesUseCase(stopId, stopCode, date)
                .onStart {
                    // ShowLoading is set when collection starts; the collector hides it again.
                    _estimatesTimes.value = EstimatedTimesViewModelEvents.ShowLoading
                }
                .collect(EstimatedArrivalsResultCollector(this@HomeViewModel))
        }
    }

    fun clearLiveData() {
        // LiveData redelivers its last value to new observers; setting null replaces the last
        // result, so observers must handle null.
        _estimatesTimes.value = null
    }

    /**
     * On failure the error is only logged, and both the LiveData and the stored preference keep
     * their previous values.
     */
    internal fun checkForActiveIncidents() {
        viewModelScope.launch {
            try {
                val hasActive = mapIncidentUseCase.hasActiveIncidents()
                // postValue schedules the update on the main thread; the preference below is set
                // straight away, so the two can briefly differ.
                _hasActiveIncidents.postValue(hasActive)

                // Also update PreferenceRepository
                PreferenceRepository.getInstance().hasActiveIncidents = hasActive
            } catch (e: Exception) {
                Log.e("checkForActiveIncidents", "Error al verificar incidencias activas: ${e.message}", e)
            }
        }
    }

    /**
     * Envia datos de pantalla al modulo analytics.
     */
    fun trackScreen(eventModel: EventBuilder.EventModel) {
        // trackScreen and trackEvent have the same body; both run trackEvent on the main
        // dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * Envía eventos analíticos genéricos.
     */
    fun trackEvent(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * Registra cuando el usuario cambia el tipo de mapa.
     */
    fun trackMapLayerChanged(typeMap: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val eventType = EventType.HOME_MAP_LAYER_CHANGED
            // The event is built from the fixed HOME_MAP_LAYER_CHANGED type plus the caller's map
            // type string, unchanged.
            val event = EventBuilder.trackMapLayerChanged(eventType, typeMap)
            analyticsUseCase.trackEvent(event)
        }
    }
}
