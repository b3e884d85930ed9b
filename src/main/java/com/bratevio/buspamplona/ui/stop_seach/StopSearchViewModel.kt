/*
 * Drives a bus-stop search screen by loading stops from StopsUseCase once, caching them in memory
 * and publishing a filtered list plus one-shot UI events. getStops and getStopToOpenDetail both
 * reuse the cache when the published list is non-empty; otherwise they collect the use-case flow,
 * post ShowLoading and HideLoading around it, and refill the cache. Analytics calls are forwarded
 * to AnalyticsUseCase on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.stop_seach

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.model.domain.toStopCodeAndName
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class StopSearchViewModel @Inject constructor(
    private val stopsUseCase: StopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * Full unfiltered result of the last successful load; it is written only when a Success
     * carries non-null data.
     */
    private var listStops: List<Stop>? = null

    private val _events by lazy { MutableLiveData<StopSearchEvents>() }
    val events: LiveData<StopSearchEvents> = _events

    private val _stops by lazy { MutableLiveData<List<Stop>>() }
    val stops: LiveData<List<Stop>> = _stops

    /**
     * One-off signals for the view: navigation to a stop's detail and showing or hiding the
     * loading indicator.
     */
    sealed class StopSearchEvents {
        data class GoToStopDetail(val stop: Stop) : StopSearchEvents()
        object ShowLoading : StopSearchEvents()
        object HideLoading : StopSearchEvents()
    }

    /**
     * Looks up a stop by ID_PARADA and posts GoToStopDetail; if no stop matches, nothing is
     * posted.
     */
    fun getStopToOpenDetail(stopId: Int) {
        if (stops.value.isNullOrEmpty().not()) {
            listStops!!.find { it.ID_PARADA == stopId }?.let {
                _events.postValue(StopSearchEvents.GoToStopDetail(it))
            }
        } else {
            // Published list is null or empty, so the stops are fetched first and the lookup runs
            // on the fresh data.
            viewModelScope.launch {
                stopsUseCase
                    .getStops()
                    .onStart {
                        _events.postValue(StopSearchEvents.ShowLoading)
                    }
                    .collect { stopsListData ->
                        _events.postValue(StopSearchEvents.HideLoading)

                        if (stopsListData is UIResult.Failure) {
                            // An empty list keeps the cache check failing, so the next call
                            // fetches again.
                            _stops.postValue(listOf())
                        } else if (stopsListData is UIResult.Success) {
                            // Only the cache is filled here and _stops stays unchanged, so a later
                            // getStops call still takes the fetch path.
                            stopsListData.data?.let {
                                listStops = it
                                val stop = it.find { it.ID_PARADA == stopId }
                                if (stop != null) {
                                    _events.postValue(StopSearchEvents.GoToStopDetail(stop))
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Filters with a case-insensitive substring match on each stop's code-and-name text; the
     * default empty filter matches every stop, since any string contains "".
     */
    fun getStops(filterText: String = "") {
        if (stops.value.isNullOrEmpty().not()) {
            val newList = listStops?.filter {
                it.toStopCodeAndName().contains(filterText, true)
            }
            // setValue is synchronous and must run on the main thread, so callers of this cached
            // path must be on it.
            newList?.let { _stops.value = it }
        } else {
            viewModelScope.launch {
                stopsUseCase
                    .getStops()
                    .onStart {
                        _events.postValue(StopSearchEvents.ShowLoading)
                    }
                    .collect { stopsListData ->
                        _events.postValue(StopSearchEvents.HideLoading)

                        if (stopsListData is UIResult.Failure) {
                            _stops.postValue(listOf())
                        } else if (stopsListData is UIResult.Success) {
                            stopsListData.data?.let {
                                listStops = it
                                // A non-empty filter is applied at once to the freshly loaded
                                // list, so text typed before loading ends is still honoured.
                                if (filterText.isNotEmpty() == true) {
                                    listStops?.let {
                                        val newList = it.filter {
                                            it.toStopCodeAndName().contains(filterText, true)
                                        }
                                        // viewModelScope runs on the main dispatcher, which allows
                                        // the synchronous setValue inside collect.
                                        _stops.value = newList
                                    }
                                } else {
                                    listStops?.let { _stops.value = it }
                                }
                            }
                        }
                    }
            }
        }
    }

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

    fun trackInputTextSearched(status: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Wraps the search status in a SEARCH_INPUTTEXT_SEARCHED event before sending it.
            val eventModel = EventBuilder.trackInputTextSearched(EventType.SEARCH_INPUTTEXT_SEARCHED, status)
            analyticsUseCase.trackEvent(eventModel)
        }
    }
}
