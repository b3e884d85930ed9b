/*
 * Loads a planned-service configuration and then, for the chosen date, publishes either a
 * planned-service advice or the bus lines with their incident data, sorted by order. Loading is
 * reported through events, and failures through errorsEmiter. getPlannedConfig stores the
 * configuration in _config and then calls getLines, which reads _config to choose between the
 * advice and the list. If getLines runs before the configuration has loaded, it always fetches
 * lines. A separate path, started by tapping a line, filters incidents for that line and sets one
 * of two navigation LiveData values, which the UI resets through the clear methods once it has
 * handled them. Analytics calls are forwarded to the analytics use case on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.routes.routesList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.ConfigAttributes
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.ProgressType
import com.bratevio.buspamplona.model.domain.ScopeType
import com.bratevio.buspamplona.usercases.AlertMapIncidentUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.GetPlannedConfigUseCase
import com.bratevio.buspamplona.usercases.LinesUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.formatDateFromDDMMYYYYToYYYYMMDD

@HiltViewModel
class RoutesViewModel @Inject constructor(
    private val getPlannedConfigUseCase: GetPlannedConfigUseCase,
    private val routesUseCase: LinesUseCase,
    private val incidentMapUseCase: AlertMapIncidentUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * Converted with formatDateFromDDMMYYYYToYYYYMMDD before use. When it is null,
     * GeneralUtils.getCurrentDate() is used instead.
     */
    var selectedDate: String? = null

    sealed class RoutesFragmentViewModelEvents {
        object ShowLoading : RoutesFragmentViewModelEvents()
        object HideLoading : RoutesFragmentViewModelEvents()
    }
    /**
     * Carries only loading toggles. Each branch that ends a result sets HideLoading before
     * starting other work.
     */
    private val _events: MutableLiveData<RoutesFragmentViewModelEvents> by lazy { MutableLiveData() }
    val events: LiveData<RoutesFragmentViewModelEvents> get() = _events
    /**
     * Set only when the configuration loads successfully. It stays null after a failed first load,
     * so checkSelectedDateWithPlannedConfig returns false and lines are always fetched.
     */
    private val _config: MutableLiveData<ConfigAttributes> by lazy { MutableLiveData() }

    /**
     * Both the Success and Failure results end by calling getLines, so the line list loads whether
     * or not the configuration arrived.
     */
    fun getPlannedConfig() {
        viewModelScope.launch {
            getPlannedConfigUseCase.getPlannedConfig()
                .onStart { _events.postValue(RoutesFragmentViewModelEvents.ShowLoading) }
                .collect { result ->
                    when (result) {
                        is UIResult.Failure -> {
                            _events.setValue(RoutesFragmentViewModelEvents.HideLoading)

                            // The converted date is later parsed as yyyyMMdd by
                            // checkSelectedDateWithPlannedConfig. Any other shape makes that parse
                            // throw, which is caught and yields false.
                            val date = selectedDate?.formatDateFromDDMMYYYYToYYYYMMDD()
                                ?: GeneralUtils.getCurrentDate()

                            getLines(date)
                        }

                        is UIResult.Loading -> {
                            // setValue is used here, as in the other branches, so events keep
                            // their order within a frame.
                            _events.setValue(RoutesFragmentViewModelEvents.ShowLoading)
                        }

                        is UIResult.Success -> {
                            _events.setValue(RoutesFragmentViewModelEvents.HideLoading)
                            // Assigned before getLines so that the date check sees the new
                            // configuration.
                            _config.value = result.data
                            val date = selectedDate?.formatDateFromDDMMYYYYToYYYYMMDD()
                                ?: GeneralUtils.getCurrentDate()

                            getLines(date)
                        }
                    }
                }
        }
    }

    sealed class Errors {
        object ShowErrorRoutes : Errors()
        data class ServerErrors(val type: ErrorType) : Errors()
    }
    /**
     * The code shown emits only ShowErrorRoutes here, posted when the line request fails.
     */
    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter

    sealed class LinesList {
        data class ShowAdvicePDF(val config: ConfigAttributes) : LinesList()
        /**
         * The code shown always passes a non-null list, empty when the use case returned no data.
         */
        data class ShowLinesList(val lines: List<Line>?) : LinesList()
    }
    private val _linesList = MutableLiveData<LinesList>()
    val routesList: LiveData<LinesList> = _linesList

    // LiveData for incident navigation
    data class IncidentForLine(
        val lineId: Int,
        val incidents: List<IncidentEntity>
    )
    /**
     * A non-null value asks the UI to show incidents before opening the line. LiveData redelivers
     * its last value to new observers, so clearIncidentForLine resets it after use.
     */
    private val _incidentForLine = MutableLiveData<IncidentForLine?>()
    val incidentForLine: LiveData<IncidentForLine?> = _incidentForLine

    // LiveData for navigation to line without incidents
    private val _navigateToLineDirectly = MutableLiveData<Int?>()
    /**
     * Set instead of incidentForLine when the line has no matching incidents or the lookup throws.
     * It is reset with clearNavigateToLineDirectly.
     */
    val navigateToLineDirectly: LiveData<Int?> = _navigateToLineDirectly

    // Call this method to get an active incident for a specific line and selected date
    fun getIncidentForLine(lineId: Int, date: String? = null) {
        viewModelScope.launch {
            // Any exception, including one from getIncidents, falls back to direct navigation, so
            // a tap always sets exactly one of the two LiveData values.
            try {
                // A null date, or one that GeneralUtils.dateStringToMillis cannot turn into
                // millis, falls back to the current time.
                val dateToUse = date?.let {
                    GeneralUtils.dateStringToMillis(it) ?: System.currentTimeMillis()
                } ?: System.currentTimeMillis()

                val incidents = incidentMapUseCase.getIncidents()
                // An incident matches only if it is line-scoped, published, has both showIncidents
                // and showAlert set, lists lineId and is valid at dateToUse. For example,
                // publishAtLineIds "3, 7,x" becomes [3, 7] after trimming, with the non-numeric
                // part dropped, so lineId 7 matches.
                val incidentsForLine = incidents.filter { incident ->
                    incident.publishAtScopeType == ScopeType.LINE &&
                    incident.published == ProgressType.PUBLISHED &&
                    incident.showIncidents && // Verificar que el incidente se vea al menos en Incidencias
                    incident.showAlert && // Verificar que showAlert esté activado para mostrar en el mapa
                    incident.publishAtLineIds.split(",").map { it.trim() }.mapNotNull { it.toIntOrNull() }.contains(lineId) &&
                    isIncidentValidForDate(incident, dateToUse)
                }

                if (incidentsForLine.isNotEmpty()) {
                    _incidentForLine.value = IncidentForLine(lineId, incidentsForLine)
                } else {
                    // No incidents found for this line, navigate directly
                    _navigateToLineDirectly.value = lineId
                }
            } catch (e: Exception) {
                // If there's an error, navigate directly as fallback
                _navigateToLineDirectly.value = lineId
            }
        }
    }

    /**
     * Both ends are inclusive, and a null end means no end. For example, with begin 1000 and end
     * null, 5000 is valid and 999 is not.
     */
    private fun isIncidentValidForDate(incident: IncidentEntity, dateInMillis: Long): Boolean {
        val beginDate = incident.validityPeriodBegin.time
        val endDate = incident.validityPeriodEnd?.time ?: Long.MAX_VALUE

        return beginDate <= dateInMillis && dateInMillis <= endDate
    }

    /**
     * Returns true only when the configuration has both planning times and the date falls on the
     * planning days while planning has not yet begun. Every other case, including parse errors,
     * returns false.
     */
    private fun checkSelectedDateWithPlannedConfig(selectedDate: String): Boolean {
        if (_config.value?.planificationStartTime != null && _config.value?.planificationEndTime != null) {
            try {
                // The selected date is read as local midnight. Planning times are ISO strings
                // whose trailing Z is matched as literal text.
                val trafficDateFormatter = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
                val planningDateFormatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.getDefault())
                // Because the Z is a literal, the formatter itself must be set to GMT so that the
                // planning instants are read as UTC rather than local time.
                planningDateFormatter.timeZone = java.util.TimeZone.getTimeZone("GMT")

                val trafficDate = trafficDateFormatter.parse(selectedDate)
                val planificationStartTimeDate = planningDateFormatter.parse(_config.value?.planificationStartTime!!)
                val planificationEndTimeDate = planningDateFormatter.parse(_config.value?.planificationEndTime!!)

                if (trafficDate != null && planificationStartTimeDate != null && planificationEndTimeDate != null) {
                    val trafficDateCalendar = java.util.Calendar.getInstance()
                    trafficDateCalendar.time = trafficDate

                    val planificationStartTimeCalendar = java.util.Calendar.getInstance()
                    // Switches to the device zone so that YEAR and DAY_OF_YEAR below are local
                    // calendar values.
                    planificationStartTimeCalendar.timeZone = java.util.TimeZone.getDefault()
                    planificationStartTimeCalendar.time = planificationStartTimeDate

                    val planificationEndTimeCalendar = java.util.Calendar.getInstance()
                    planificationEndTimeCalendar.timeZone = java.util.TimeZone.getDefault()
                    planificationEndTimeCalendar.time = planificationEndTimeDate

                    val nowCalendar = java.util.Calendar.getInstance()
                    nowCalendar.timeZone = java.util.TimeZone.getDefault()

                    // A date that is today shows the advice only when planning starts on today's
                    // day of the year and has not started yet. Day of year and year are both
                    // compared.
                    return if (android.text.format.DateUtils.isToday(trafficDate.time)) {
                        // For example, with planning starting at 2025-03-10T06:00Z and today being
                        // 10 March locally, this is true before that instant and false afterwards,
                        // when normal lines apply again.
                        if (android.text.format.DateUtils.isToday(trafficDate.time) &&
                            trafficDateCalendar.get(java.util.Calendar.YEAR) ==
                                planificationStartTimeCalendar.get(java.util.Calendar.YEAR) &&
                            trafficDateCalendar.get(java.util.Calendar.DAY_OF_YEAR) ==
                                planificationStartTimeCalendar.get(java.util.Calendar.DAY_OF_YEAR) &&
                            nowCalendar.time < planificationStartTimeCalendar.time)
                        {
                            true
                        } else {
                            false
                        }
                    } else {
                        // Past dates fall before the start day and fail the range check. Once
                        // planning has started, no date shows the advice.
                        if (nowCalendar.time < planificationStartTimeCalendar.time) {
                            // Crear nuevos calendarios para evitar modificar los originales
                            val startDateOnly = Calendar.getInstance().apply {
                                // The start is moved to 00:00 of its local day, so the traffic
                                // date, which sits at local midnight, counts on the first planning
                                // day.
                                time = planificationStartTimeCalendar.time
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                            }

                            // The end is moved to 23:59:59, so the last planning day is included.
                            // For example, with start 10 March and end 12 March, the 11th gives
                            // true and the 13th gives false.
                            val endDateOnly = Calendar.getInstance().apply {
                                time = planificationEndTimeCalendar.time
                                set(Calendar.HOUR_OF_DAY, 23)
                                set(Calendar.MINUTE, 59)
                                set(Calendar.SECOND, 59)
                            }

                            !trafficDateCalendar.before(startDateOnly) && !trafficDateCalendar.after(endDateOnly)
                        } else {
                            false
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure is printed and falls through to the final false, so lines are
                // fetched.
                e.printStackTrace()
            }
        }


        return false
    }

    /**
     * Holds the latest lines request. Each call cancels the previous one, so a slower earlier
     * response cannot overwrite the list for a newer date.
     */
    private var linesJob: Job? = null
    fun getLines(date: String) {
        linesJob?.cancel()
        linesJob = viewModelScope.launch {
            if (checkSelectedDateWithPlannedConfig(date)) {
                // A cancelled earlier request may have left its loading shown.
                _events.value = RoutesFragmentViewModelEvents.HideLoading
                _config.value?.let {
                    _linesList.value = LinesList.ShowAdvicePDF(it)
                }
            } else {
                // Used when the date is outside planning or the configuration is missing.
                routesUseCase.invoke(date)
                    .onStart { _events.value = RoutesFragmentViewModelEvents.ShowLoading }
                    .collect { result ->
                        _events.value = RoutesFragmentViewModelEvents.HideLoading
                        // Every emission first hides loading. A Loading result then shows it
                        // again.
                        when (result) {
                            is UIResult.Success -> {
                                result.data?.let {
                                    it.sortedBy { line -> line.COD_LINEA }
                                    // A child of linesJob, so cancelling the request also cancels
                                    // this incident merge.
                                    launch {
                                        try {
                                            // If fails to get incidences, still show the lines
                                            val dateInMillis = GeneralUtils.dateStringToMillis(date)
                                            val linesWithIncidents =
                                                incidentMapUseCase.getLinesWithIncidents(
                                                    it,
                                                    dateInMillis
                                                )
                                            // Lines returned with incident data replace the list,
                                            // sorted by order.
                                            _linesList.value =
                                                LinesList.ShowLinesList(linesWithIncidents.sortedBy { line -> line.order })
                                        } catch (e: CancellationException) {
                                            // Rethrown so that cancellation by a newer getLines is
                                            // not caught below and does not publish a stale list.
                                            throw e
                                        } catch (e: Exception) {
                                            // If the incident lookup fails, the plain lines are
                                            // still shown, sorted by order.
                                            _linesList.value =
                                                LinesList.ShowLinesList(it.sortedBy { line -> line.order })
                                        }
                                    }
                                } ?: run {
                                    // A Success carrying null data shows an empty list rather than
                                    // leaving the old one.
                                    _linesList.value = LinesList.ShowLinesList(emptyList())
                                }
                            }

                            is UIResult.Failure -> {
                                // postValue delivers the error on the main thread from any thread.
                                _errorsEmiter.postValue(Errors.ShowErrorRoutes)
                            }

                            is UIResult.Loading -> {
                                _events.setValue(RoutesFragmentViewModelEvents.ShowLoading)
                            }
                        }
                    }
            }
        }
    }

    // Clear incident data when needed
    fun clearIncidentForLine() {
        // Resetting to null keeps a returning observer from navigating again.
        _incidentForLine.value = null
    }

    // Clear navigation flag when handled
    fun clearNavigateToLineDirectly() {
        // Same as clearIncidentForLine, for the direct-navigation value.
        _navigateToLineDirectly.value = null
    }

    fun trackScreen(eventModel: EventBuilder.EventModel) {
        // Passes the prepared event unchanged to the analytics use case on the main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    fun trackEvent(eventModel: EventBuilder.EventModel) {
        // Same path as trackScreen, for any other prepared event.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    fun trackInputTextSearched(status: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Builds the search event from the status text before sending it.
            val eventModel = EventBuilder.trackInputTextSearched(
                EventType.LINES_SEARCH_INPUTSEARCH_SEARCHED,
                status
            )
            analyticsUseCase.trackEvent(eventModel)
        }
    }
}
