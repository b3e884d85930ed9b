/*
 * Backs the stop detail screen: it holds the selected stop and exposes LiveData streams for
 * favorite stops, server errors, loading events and departure times. Favorite stops come from a
 * flow in StopsUseCase, collected on an IO coroutine, and each successful result is posted to the
 * stops stream. The tracking methods pass analytics events to AnalyticsUseCase on the main
 * dispatcher. All coroutines run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.DepartureTime
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopDetailViewModel @Inject constructor(
        private  val  stopsUseCase: StopsUseCase,
        private val analyticsUseCase: AnalyticsUseCase
): ViewModel() {
        sealed class Errors
        {
                data class ServerErrors(val type: ErrorType): Errors()
        }

        sealed class StopDetailEvents {
                object ShowLoading: StopDetailEvents()
                object HideLoading: StopDetailEvents()
        }


        sealed class FavoritesStopsHandler {
                data class GetFavoritesStops(val stopsList: List<FavoriteStop>?): FavoritesStopsHandler()
        }

        /**
         * Reading this before anything assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var stop: FavoriteStop

        private val _errorsEmiter = MutableLiveData<Errors>()
        val errorsEmiter: LiveData<Errors> = _errorsEmiter
        private val _stops = MutableLiveData<FavoritesStopsHandler>()
        val stops: LiveData<FavoritesStopsHandler> = _stops

        /**
         * The LiveData is created only the first time events or this property is read.
         */
        private val _events by lazy { MutableLiveData<StopDetailEvents>() }
        val events: LiveData<StopDetailEvents>
                get() = _events

        private val _stopDepartureTimes = MutableLiveData<List<DepartureTime>>()
        val stopDepartureTimes: LiveData<List<DepartureTime>> = _stopDepartureTimes

        fun getFavoriteStops() {
                // The coroutine runs off the main thread, so results must go out through
                // postValue, because setValue would throw here.
                viewModelScope.launch(Dispatchers.IO) {
                        // Collection goes on until the flow completes or viewModelScope is
                        // cancelled, and each call to getFavoriteStops starts one more collector.
                        stopsUseCase.getFavoriteStops().collect {
                                // Only Success reaches observers, and its list may be null.
                                // Loading and Failure emissions are dropped, so the UI gets no
                                // spinner or error from this flow.
                                when (it) {
                                        is UIResult.Success -> _stops.postValue(
                                                FavoritesStopsHandler.GetFavoritesStops(
                                                        it.data
                                                )
                                        )
                                        // Failures are ignored
                                        is UIResult.Failure -> {
                                        }
                                        is UIResult.Loading -> {}
                                }
                        }
                }
        }

        fun trackScreen(eventModel: EventBuilder.EventModel) {
                // Does the same as trackEvent, and has its own name for screen-view calls.
                viewModelScope.launch(Dispatchers.Main) {
                        analyticsUseCase.trackEvent(eventModel)
                }
        }

        fun trackEvent(eventModel: EventBuilder.EventModel) {
                viewModelScope.launch(Dispatchers.Main) {
                        analyticsUseCase.trackEvent(eventModel)
                }
        }

        fun trackMapLayerChanged(typeMap: String) {
                viewModelScope.launch(Dispatchers.Main) {
                        // The layer name is passed through unchanged as the event value, under the
                        // fixed STOP_DETAIL_MAP_LAYER_CHANGED type.
                        val eventModel = EventBuilder.trackMapLayerChanged(
                                EventType.STOP_DETAIL_MAP_LAYER_CHANGED,
                                typeMap
                        )
                        analyticsUseCase.trackEvent(eventModel)
                }
        }

}
