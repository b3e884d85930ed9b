/*
 * Loads the directions of a bus line for a given date and passes the outcome to a fragment through
 * three LiveData streams: loading events, errors and routes. getRoutes collects a flow from
 * DirectionsUseCase, shows loading when collection starts and hides it on every emitted result
 * before handling that result by its type. The tracking methods send analytics events to
 * AnalyticsUseCase in coroutines on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.routes.directions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Route
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.DirectionsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DirectionsViewModel @Inject constructor(
    private val directionsUseCase: DirectionsUseCase,
    internal val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * The backing LiveData is created on first access, which happens either through events or when
     * getRoutes writes to it.
     */
    private val _events: MutableLiveData<DirectionsFragmentViewModelEvents> by lazy {
        MutableLiveData<DirectionsFragmentViewModelEvents>()
    }
    val events: LiveData<DirectionsFragmentViewModelEvents> get() = _events

    internal val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors>
        get() = _errorsEmiter

    private val _routes = MutableLiveData<Routes>()
    val routes: LiveData<Routes>
        get() = _routes

    /**
     * Each call starts a new collection, and earlier collections keep running until their flow
     * ends or the ViewModel is cleared.
     */
    fun getRoutes(idLine: String, date: String) {
        viewModelScope.launch {
            directionsUseCase(idLine, date)
                .onStart {
                    _events.value = DirectionsFragmentViewModelEvents.ShowLoading
                }
                .collect { result ->
                    _events.value = DirectionsFragmentViewModelEvents.HideLoading
                    // A Loading result first sets HideLoading and then posts ShowLoading, so the
                    // indicator ends up shown again once the posted value is delivered.
                    when (result) {
                        is UIResult.Failure -> _errorsEmiter.postValue(Errors.ShowErrorDirections)
                        is UIResult.Success -> _routes.value = result.data
                        is UIResult.Loading -> _events.postValue(DirectionsFragmentViewModelEvents.ShowLoading)
                    }
                }
        }
    }

    /**
     * Forwards the model exactly as trackEvent does.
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

    fun trackDirectionRouteClicked(route: Route) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only an exact "V" counts as RETURN. Any other value, including "v" or an empty
            // string, is reported as ONEWAY.
            val direction = if (route.SENTIDO == "V") "RETURN" else "ONEWAY"
            val event = EventBuilder.trackDirectionRouteClicked(
                type = EventType.DIRECTIONS_ROUTE_CLICKED,
                routeType = direction
            )
            analyticsUseCase.trackEvent(event)
        }
    }

    fun trackServiceDayClicked(serviceDayType: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val event = EventBuilder.trackServiceDayClicked(
                type = EventType.DIRECTIONS_DAYS_POPUP_CLICKED,
                serviceDayType = serviceDayType,
            )
            analyticsUseCase.trackEvent(event)
        }
    }

    sealed class DirectionsFragmentViewModelEvents {
        object ShowLoading : DirectionsFragmentViewModelEvents()
        object HideLoading : DirectionsFragmentViewModelEvents()
    }

    /**
     * getRoutes emits only ShowErrorDirections. ServerErrors carries an ErrorType for callers that
     * set _errorsEmiter directly.
     */
    sealed class Errors {
        object ShowErrorDirections : Errors()
        data class ServerErrors(
            val type: ErrorType
        ) : Errors()
    }

}
