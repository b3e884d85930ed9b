/*
 * Loads a bus line's trajectory and its live bus positions and exposes them, with loading events,
 * as LiveData for the screen to observe. getTrajectory collects the trajectory use case's flow,
 * turning a success payload into a list of strings and a failure into an empty list.
 * startUpdatingPositions runs getBusPositions from a Timer every 30 seconds until
 * stopUpdatingPositions cancels it. The tracking methods forward analytics event models to the
 * analytics use case on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.routes.trajectory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.BusPosition
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.BusPositionsUseCase
import com.bratevio.buspamplona.usercases.TrajectoryUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import com.bratevio.buspamplona.utils.functions.GeneralUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class TrajectoryViewModel @Inject constructor(
    private val analyticsUseCase: AnalyticsUseCase,
    private val trajectoryUseCase: TrajectoryUseCase,
    private val busPositionsUseCase: BusPositionsUseCase,
) : ViewModel() {

    /**
     * A non-null timer means polling is running, so repeated calls to startUpdatingPositions do
     * not create a second timer.
     */
    private var timer: Timer? = null

    private val _events: MutableLiveData<TrajectoryFragmentViewModelEvents> by lazy { MutableLiveData() }
    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter : LiveData<Errors> get() = _errorsEmiter
    private val _trajectory = MutableLiveData<List<String>>()
    val trajectory: LiveData<List<String>> get() = _trajectory

    private val _busPositions = MutableLiveData<BusPositionsHandler>()
    val busPositions: LiveData<BusPositionsHandler> get() = _busPositions

    val events: LiveData<TrajectoryFragmentViewModelEvents> get() = _events

    var favoriteStops : List<FavoriteStop> = arrayListOf()

    fun getTrajectory(idLine: String, idTrajectory: String) {
        viewModelScope.launch {
            // onStart emits ShowLoading before the first result reaches collect.
            trajectoryUseCase(idLine, idTrajectory).onStart {
                _events.value = TrajectoryFragmentViewModelEvents.ShowLoading
            }.collect { data ->
                _events.value = TrajectoryFragmentViewModelEvents.HideLoading
                // HideLoading is set for every emission, including Loading, which then posts
                // ShowLoading again.
                when (data) {
                    is UIResult.Failure -> {
                        // Clearing the list means observers show no stops instead of an earlier
                        // trajectory.
                        _trajectory.value = emptyList()
                    }
                    is UIResult.Success -> {
                        // The payload's text between tags is extracted first, and the next call
                        // splits it on commas into the trajectory list.
                        val tagList = GeneralUtils.extractStringBetweenTags(data.data)
                        val listTrajectory =
                            GeneralUtils.extractListStringSeparatedByCommas(tagList)
                        _trajectory.value = listTrajectory
                    }
                    is UIResult.Loading -> {
                        // postValue queues the update, so it lands after the HideLoading that was
                        // set directly just before.
                        _events.postValue(TrajectoryFragmentViewModelEvents.ShowLoading)
                    }
                }
            }
        }
    }

    fun getBusPositions(lineId: String){
        viewModelScope.launch {
            // Each call launches its own collection, so with the timer a new one starts every 30
            // seconds.
            busPositionsUseCase(lineId).collect { data ->
                when (data) {
                    is UIResult.Failure -> {
                    }
                    is UIResult.Success -> {
                        // Only a success replaces the positions, so a failure leaves the last
                        // shown positions in place.
                        _busPositions.value = BusPositionsHandler.ShowBusPositionHandler(data.data)
                    }
                    is UIResult.Loading -> {
                        _events.postValue(TrajectoryFragmentViewModelEvents.ShowLoading)
                    }
                }

            }
        }
    }

    fun startUpdatingPositions(lineId: String) {
        if (timer == null) {
            timer = Timer().apply {
                // run executes on the Timer's background thread, and getBusPositions only launches
                // into viewModelScope, which runs on the main thread.
                schedule(object : TimerTask() {
                    // With a delay of 0 the first fetch happens immediately, then every 30,000 ms.
                    override fun run() {
                        getBusPositions(lineId)
                    }
                }, 0, 30_000)
            }
        }
    }

    fun stopUpdatingPositions() {
        // A cancelled Timer cannot be scheduled again, so it is set to null so that the next start
        // creates a new one.
        timer?.cancel()
        timer = null
    }

    /**
     * Does the same as trackEvent; it is kept as a separate entry point for screen events.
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

    fun trackMapLayerChanged(typeMap: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // The event carries the chosen map layer type under the direction-detail layer-change
            // event type.
            val model = EventBuilder.trackMapLayerChanged(EventType.DIRECTION_DETAIL_MAP_LAYER_CHANGED, typeMap)
            analyticsUseCase.trackEvent(model)
        }
    }

    /**
     * Wraps the fetched bus positions so observers can tell the update apart from other states.
     */
    sealed class BusPositionsHandler {
        data class ShowBusPositionHandler(val gpsPositions: List<BusPosition>) : BusPositionsHandler()
    }

    /**
     * The two loading states that the fragment toggles its progress indicator on.
     */
    sealed class TrajectoryFragmentViewModelEvents {
        object HideLoading :
            TrajectoryFragmentViewModelEvents()

        object ShowLoading :
            TrajectoryFragmentViewModelEvents()
    }

    /**
     * ServerErrors carries the error type, while ShowErrorTrajectory has no data.
     */
    sealed class Errors {
        data class ServerErrors(val type : ErrorType) : Errors()
        object ShowErrorTrajectory : Errors()
    }

}
