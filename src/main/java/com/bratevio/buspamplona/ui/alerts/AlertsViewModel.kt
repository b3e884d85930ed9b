/*
 * Fetches today's transit incidents from the alerts use case, stores the converted incidents
 * locally and publishes a filtered, sorted list as a StateFlow for the alerts screen. A call to
 * loadIncidentsFromCIT collects the remote flow; each success goes through
 * processIncidentsResponse, which converts, saves and re-reads the stored incidents, while
 * failures or exceptions fall back to loadLocalIncidents. Loading show/hide events go out through
 * a separate LiveData, and the id of the one expanded incident is kept here too. Analytics calls
 * are forwarded unchanged to the analytics use case.
 */
package com.bratevio.buspamplona.ui.alerts

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.CitAlerts
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.usercases.AlertsCITUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class AlertsViewModel @Inject constructor(
    private val citUseCase: AlertsCITUseCase,
    private val mapIncidentUseCase: AlertMapIncidentUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows progress before the first load finishes.
     */
    private val _incidentsState = MutableStateFlow<IncidentsState>(IncidentsState.Loading)
    val incidentsState: StateFlow<IncidentsState> = _incidentsState.asStateFlow()

    /**
     * Holds at most one expanded incident id; null means every incident is collapsed.
     */
    private val _expandedIncidentId = MutableLiveData<String?>(null)
    val expandedIncidentId: LiveData<String?> = _expandedIncidentId

    /**
     * postValue lets these events be sent from any thread, but LiveData keeps only the latest
     * value, so quick consecutive posts can merge into one.
     */
    private val _events: MutableLiveData<AlertsEvents> by lazy { MutableLiveData<AlertsEvents>() }
    val events: LiveData<AlertsEvents>
        get() = _events

    /**
     * Falls back to the current Date when the formatted current date and hour cannot be parsed
     * back, so the day window is never null.
     */
    private fun getDefaultStartTime(): Date {
        return GeneralUtils.convertStringToDate(GeneralUtils.getCurrentDateAndHour()) ?: Date()
    }

    fun loadIncidentsFromCIT() {
        viewModelScope.launch {
            // Start and end come from the same day, giving a request window from the start to the
            // end of today.
            val startTime = GeneralUtils.formatDateForISOApi(getDefaultStartTime(), GeneralUtils.DateTimeType.START_OF_DAY)
            val endTime = GeneralUtils.formatDateForISOApi(getDefaultStartTime(), GeneralUtils.DateTimeType.END_OF_DAY)

            citUseCase.invokeAlerts(startTime, endTime)
                .onStart {
                    // onStart runs before upstream emits, so every call resets the state to
                    // Loading even if a list was shown.
                    _incidentsState.value = IncidentsState.Loading
                    _events.postValue(AlertsEvents.ShowLoading)
                }
                .collect { response ->
                    _events.postValue(AlertsEvents.HideLoading)
                    // HideLoading has already been posted for every emission, including
                    // UIResult.Loading.
                    when (response) {
                        is UIResult.Success -> {
                            processIncidentsResponse(response)
                        }

                        is UIResult.Failure -> {
                            // On failure the UI falls back to the incidents already stored, or to
                            // the Error state when none is stored.
                            loadLocalIncidents()
                        }

                        is UIResult.Loading -> {
                            // Ignorado, el loading inicial ya se manejó
                        }
                    }
                }
        }
    }

    private suspend fun processIncidentsResponse(response: UIResult.Success<CitAlerts>) {
        try {
            val situationElements =
                response.data.siri.serviceDelivery.situationExchangeDelivery.situations.elements

            // An empty remote list sets Empty without reading the database, so stored incidents
            // are not shown in this case.
            if (situationElements.isEmpty()) {
                Log.w("AlertsViewModel", "No hay situationElements en la respuesta")
                _incidentsState.value = IncidentsState.Empty
                return
            }

            // Convertir todos los elements a IncidentEntity
            val incidents = situationElements.mapNotNull { element ->
                mapIncidentUseCase.convert(element)
            }

            // Guardar en base de datos
            mapIncidentUseCase.saveIncidents(incidents)

            // Obtener todos los incidents guardados desde la base de datos
            val savedIncidents = mapIncidentUseCase.getIncidents()

            // Filtrar solo los indicados
            val filteredIncidents = savedIncidents.filter { it.showIncidents }

            // Ordenar por ámbito, inicio de validez e identificador
            val sortedIncidents = filteredIncidents.sortedWith(
                compareBy<IncidentEntity> { incident ->
                    when (incident.scope) {
                        ScopeType.NETWORK -> 0
                        ScopeType.LINE -> 1
                        ScopeType.STOP_POINT -> 2
                        else ->  (3)
                    }
                }.thenBy { it.validityPeriodBegin.time }
                    .thenBy { it.incidentId }
            )

            // The list is re-read from storage after saving, so it can hold previously stored
            // incidents as well as the new ones.
            if (sortedIncidents.isEmpty()) {
                _incidentsState.value = IncidentsState.Empty
            } else {
                _incidentsState.value = IncidentsState.Success(sortedIncidents)
            }

        } catch (e: Exception) {
            // Any exception from conversion, saving or reading switches to the stored incidents.
            Log.e("AlertsViewModel", "Error detected: ${e.message}", e)
            loadLocalIncidents()
        }
    }

    /**
     * Unlike the success path, an empty filtered list here becomes Error rather than Empty.
     */
    private suspend fun loadLocalIncidents() {
        try {
            // Obtener todos los incidents desde la base de datos
            val allIncidents = mapIncidentUseCase.getIncidents()

            // Filtrar solo los indicados
            val filteredIncidents = allIncidents.filter { it.showIncidents }

            // Aplicar el mismo ordenamiento
            val sortedIncidents = filteredIncidents.sortedWith(
                compareBy<IncidentEntity> { incident ->
                    when (incident.scope) {
                        // Same ordering as in processIncidentsResponse; both need changing
                        // together to keep the two paths consistent.
                        ScopeType.NETWORK -> 0
                        ScopeType.LINE -> 1
                        ScopeType.STOP_POINT -> 2
                        else -> 3
                    }
                }.thenBy { it.validityPeriodBegin.time }
                    .thenBy { it.incidentId }
            )

            if (sortedIncidents.isEmpty()) {
                _incidentsState.value = IncidentsState.Error("Error al cargar incidencias")
            } else {
                _incidentsState.value = IncidentsState.Success(sortedIncidents)
            }
        } catch (e: Exception) {
            Log.e("AlertsViewModel", "Error from local: ${e.message}", e)
            _incidentsState.value = IncidentsState.Error("Error al cargar incidencias")
        }
    }

    /**
     * Only one incident stays expanded: with "A" expanded, toggling "B" sets "B", and toggling "B"
     * again sets null.
     */
    fun toggleIncidentExpansion(incidentId: String) {
        // Uses setValue, so this method must be called on the main thread.
        val currentExpandedId = _expandedIncidentId.value

        if (currentExpandedId == incidentId) {
            // Si ya está expandido, lo colapsamos
            _expandedIncidentId.value = null
        } else {
            // Expandimos el nuevo incidente (y automáticamente colapsa el anterior)
            _expandedIncidentId.value = incidentId
        }
    }

    fun trackScreen(eventModel: EventBuilder.EventModel) {
        // Runs the analytics call on the main dispatcher within the ViewModel's lifetime.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    /**
     * Does the same as trackScreen; both pass the model straight to trackEvent.
     */
    fun trackEvent(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    // Estados posibles de la UI
    sealed class IncidentsState {
        /**
         * Loading is only set when a new collection starts; Empty only comes from the remote path
         * and Error only from the local fallback.
         */
        object Loading : IncidentsState()
        data class Success(val incidents: List<IncidentEntity>) : IncidentsState()
        data class Error(val message: String) : IncidentsState()
        object Empty : IncidentsState()
    }

    sealed class AlertsEvents {
        object ShowLoading : AlertsEvents()
        object HideLoading : AlertsEvents()
    }
}
