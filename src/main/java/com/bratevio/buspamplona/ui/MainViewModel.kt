/*
 * Drives the main screen by exposing read-only LiveData for loading events, the stop lookup
 * result, the toolbar header, alerts, popup messages and the incident indicator. The lookup,
 * alerts and popup fetches each launch a coroutine in viewModelScope, collect a use-case flow of
 * UIResult, and map Failure or Success to a sealed handler value set on the matching LiveData. The
 * incident flag is kept in step between PreferenceRepository and its LiveData. The header model is
 * filled lazily on first read.
 */
package com.bratevio.buspamplona.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.PopupMessageData
import com.bratevio.buspamplona.model.domain.PopupMessageResponse
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.usercases.AlertsUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.PopupMessagesUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val stopsUseCase: StopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val alertsUseCase: AlertsUseCase,
    private val popupMessagesUseCase: PopupMessagesUseCase
) : ViewModel() {

    private val _events by lazy {
        MutableLiveData<MainViewModelEvents>()
    }
    val events: LiveData<MainViewModelEvents> get() = _events

    private val _stops: MutableLiveData<StopsListHandler> by lazy {
        MutableLiveData<StopsListHandler>()
    }
    val stops: LiveData<StopsListHandler> get() = _stops

    private val _model = MutableLiveData<MainViewModelUI>()
    val model: LiveData<MainViewModelUI>
        get() {
            // The first read with no value installs the default header, so later observers receive
            // a ToolbarHeader; since setHeader uses setValue, this first read must happen on the
            // main thread.
            if (_model.value == null) { getDefaultUiModel() }
            return _model
        }

    private val _alerts by lazy {
        MutableLiveData<AlertsListHandler>()
    }
    val alerts: LiveData<AlertsListHandler> get() = _alerts

    private val _popupMessages by lazy {
        MutableLiveData<PopupMessagesHandler>()
    }
    val popupMessages: LiveData<PopupMessagesHandler> get() = _popupMessages

    private fun getDefaultUiModel() {
        // The default shows the back button with mustShown false; setHeader then forces the
        // profile button on.
        setHeader(HeaderConfig(mustShowBackButton = true, mustShown = false))
    }

    private val _hasActiveIncidents = MutableLiveData<Boolean>()
    val hasActiveIncidents: LiveData<Boolean> = _hasActiveIncidents


    /**
     * The stored flag is read once at construction, so the indicator keeps its last saved state
     * when a new ViewModel is created.
     */
    init {
        // Inicializar el estado de incidencias cuando se crea el ViewModel
        _hasActiveIncidents.value = PreferenceRepository.getInstance().hasActiveIncidents
    }

    /**
     * The preference is written before the LiveData, so a ViewModel created later starts from the
     * same value; setValue means callers must be on the main thread.
     */
    fun updateIncidentIndicator(hasIncidents: Boolean) {
        PreferenceRepository.getInstance().hasActiveIncidents = hasIncidents
        _hasActiveIncidents.value = hasIncidents
    }

    private fun setHeader(headerConfig: HeaderConfig) {
        // copy overrides mustShowProfileDataButton to true whatever the caller passed, so no
        // header built here hides that button.
        _model.value = MainViewModelUI.ToolbarHeader(
            headerConfig = headerConfig.copy(mustShowProfileDataButton = true),
            logoDrawableId = R.drawable.ic_launcher_background
        )
    }

    /**
     * Loading is posted before the coroutine starts, and every Failure or Success emission hides
     * it again; a Success is searched for the first stop whose ID_PARADA equals stopId.
     */
    fun getStops(stopId: Int) {

        _events.postValue(MainViewModelEvents.ShowLoading)

        viewModelScope.launch {
            val stopsFlow = stopsUseCase.getStops()

            stopsFlow.collect { stops: UIResult<List<Stop>> ->

                if (stops is UIResult.Failure) {
                    _events.postValue(MainViewModelEvents.HideLoading)
                    _stops.postValue(StopsListHandler.ShowStopErrorQR)

                } else if (stops is UIResult.Success) {
                    _events.postValue(MainViewModelEvents.HideLoading)
                    // Example: stopId 42 with no stop whose ID_PARADA is 42, or a null data list,
                    // gives a null stop and so ShowStopErrorQR.
                    val stop = stops.data?.firstOrNull { it.ID_PARADA == stopId }
                    if (stop != null) {
                        // setValue delivers at once while HideLoading was only posted, so
                        // observers can see the navigation before the loading indicator is hidden.
                        _stops.value = StopsListHandler.GoToStopDetail(stop)
                    } else {
                        _stops.postValue(StopsListHandler.ShowStopErrorQR)
                    }
                }
            }

        }
    }

    fun sendEvent(eventModel: EventBuilder.EventModel) {
        // Tracking runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    fun getAlerts(
        so: String,
        versionCode: String, language: String
    ) {
        viewModelScope.launch {
            val alertsFlow = alertsUseCase(
                so = so,
                versionCode = versionCode,
                language = language
            )
                .onStart {
                }

            // Success carries the alerts as a single String, passed through unchanged to
            // GetAlerts.
            alertsFlow.collect { alertsListResult: UIResult<String> ->
                if (alertsListResult is UIResult.Failure) {
                    _alerts.postValue(AlertsListHandler.GetAlertsListError)
                } else if (alertsListResult is UIResult.Success) {
                    _alerts.value = AlertsListHandler.GetAlerts(alertsListResult.data)
                }
            }
        }
    }

    fun getPopupMessages() {
        viewModelScope.launch {
            val popupMessagesFlow = popupMessagesUseCase()
                .onStart {
                }

            popupMessagesFlow.collect { popupMessagesListResult: UIResult<PopupMessageResponse> ->
                if (popupMessagesListResult is UIResult.Success) {
                    // The response wraps the list in its own data field, which may be null.
                    val popupList = popupMessagesListResult.data.data
                    if (popupList != null) {
                        _popupMessages.value = PopupMessagesHandler.GetPopupMessages(popupList)
                    } else {
                        // A successful response with a null list is reported the same way as a
                        // failed request.
                        _popupMessages.value = PopupMessagesHandler.PopupMessagesError
                    }
                } else if (popupMessagesListResult is UIResult.Failure) {
                    _popupMessages.value = PopupMessagesHandler.PopupMessagesError
                }
            }
        }
    }

    sealed class MainViewModelUI {
        /**
         * logoDrawableId is -1 when omitted; setHeader always supplies a drawable.
         */
        data class ToolbarHeader(val headerConfig: HeaderConfig, val logoDrawableId: Int = -1) :
            MainViewModelUI()
    }

    data class HeaderConfig(
        val mustShowBackButton: Boolean = false,
        val mustShowProfileDataButton: Boolean = true,
        val mustShown: Boolean = true,
        val headerVisible: Boolean = true
    )

    sealed class MainViewModelEvents {
        object ShowLoading : MainViewModelEvents()
        object HideLoading : MainViewModelEvents()
    }

    sealed class StopsListHandler {
        /**
         * stop is nullable, though getStops only sends a stop it found.
         */
        data class GoToStopDetail(val stop: Stop?) : StopsListHandler()
        object ShowStopErrorQR : StopsListHandler()
    }

    sealed class AlertsListHandler {
        data class GetAlerts(val alerts: String) : AlertsListHandler()
        object GetAlertsListError : AlertsListHandler()
    }

    sealed class PopupMessagesHandler {
        data class GetPopupMessages(
            val alerts: List<PopupMessageData>?
        ) : PopupMessagesHandler()

        object PopupMessagesError : PopupMessagesHandler()
    }
}
