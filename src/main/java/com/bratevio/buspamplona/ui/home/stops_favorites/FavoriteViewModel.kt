/*
 * Loads the user's favorite stops and tracks analytics events for the screen. A flow of results
 * from StopsUseCase is turned into three LiveData streams that the screen observes: loading
 * events, the stop list and errors. Calling getFavoriteStops starts the load.
 */
package com.bratevio.buspamplona.ui.home.stops_favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FavoriteViewModel @Inject constructor(
    private val stopsUseCase: StopsUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {

    /**
     * Signals for showing and hiding the loading indicator.
     */
    sealed class FavoriteStopsEvents {
        object ShowLoading : FavoriteStopsEvents()
        object HideLoading : FavoriteStopsEvents()
    }

    sealed class Errors {
        object ShowErrorGetStops : Errors()

        data class ServerErrors(val type: ErrorType) : Errors()
    }

    private val _events: MutableLiveData<FavoriteStopsEvents> by lazy {
        MutableLiveData<FavoriteStopsEvents>()
    }
    val events: LiveData<FavoriteStopsEvents> get() = _events

    private val _favoriteStops: MutableLiveData<List<FavoriteStop>> by lazy {
        MutableLiveData<List<FavoriteStop>>()
    }
    val favoriteStops: LiveData<List<FavoriteStop>> get() = _favoriteStops

    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter

    // Shares its JVM name with the favoriteStops getter; only the return types differ.
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getFavoriteStops() {
        // Each call starts another collector in viewModelScope, so repeated calls collect in
        // parallel until the ViewModel is cleared.
        viewModelScope.launch {
            stopsUseCase.getFavoriteStops().onStart {
                // Assigning value updates observers at once and needs the main thread, which is
                // viewModelScope's default dispatcher.
                _events.value = FavoriteStopsEvents.ShowLoading
            }.collect { uiResult ->
                _events.value = FavoriteStopsEvents.HideLoading
                // HideLoading is set at once, but results are posted later. For a Loading result,
                // observers therefore see HideLoading first and then ShowLoading. A Failure result
                // always maps to ShowErrorGetStops.
                when (uiResult) {
                    is UIResult.Success -> _favoriteStops.postValue(uiResult.data)
                    is UIResult.Failure -> _errorsEmiter.postValue(Errors.ShowErrorGetStops)
                    is UIResult.Loading -> _events.postValue(FavoriteStopsEvents.ShowLoading)
                }
            }
        }
    }

    fun trackScreen(eventModel: EventBuilder.EventModel) {
        // Sends the given event model through AnalyticsUseCase on the main dispatcher.
        viewModelScope.launch(Dispatchers.Main) { analyticsUseCase.trackEvent(eventModel) }
    }
}
