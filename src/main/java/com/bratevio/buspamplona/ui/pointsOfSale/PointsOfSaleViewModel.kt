/*
 * Loads points of sale for a screen and forwards analytics events. getPointsOfSale collects the
 * use case's flow in viewModelScope. It raises ShowLoading when collection starts and HideLoading
 * on each emission. It then publishes a successful list through pointOfSale or an error through
 * errorsEmiter, so the view observes three separate streams.
 */
package com.bratevio.buspamplona.ui.pointsOfSale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.PointsOfSaleUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

class PointsOfSaleViewModel @Inject constructor(
    private val pointsOfSaleUseCase: PointsOfSaleUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
) : ViewModel() {

    /**
     * The lazy delegate creates the LiveData on first access, whether through this internal
     * property or the public getter.
     */
    internal val _events: MutableLiveData<PointsOfSaleViewModelEvents> by lazy { MutableLiveData() }
    val events: LiveData<PointsOfSaleViewModelEvents>
        get() = _events

    internal val _pointsOfSale: MutableLiveData<PointsOfSaleHandler> by lazy { MutableLiveData() }
    val pointOfSale: LiveData<PointsOfSaleHandler>
        get() = _pointsOfSale

    internal val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter

    fun getPointsOfSale() {
        viewModelScope.launch {
            // onStart assigns value directly, which needs the main thread; viewModelScope launches
            // on the main dispatcher by default.
            pointsOfSaleUseCase().onStart { _events.value = PointsOfSaleViewModelEvents.ShowLoading }
                .collect {
                    // Runs for every result, including UIResult.Loading, so a Loading emission
                    // also hides the indicator.
                    _events.value = PointsOfSaleViewModelEvents.HideLoading
                    // Success is set immediately, while Failure uses postValue, so the error
                    // reaches observers on a later main-thread pass than HideLoading.
                    when (it) {
                        is UIResult.Success -> _pointsOfSale.value =
                            PointsOfSaleHandler.GetPointsOfSale(it.data)

                        is UIResult.Failure -> _errorsEmiter.postValue(
                            Errors.ShowErrorGetPointsOfSale
                        )
                        is UIResult.Loading -> Unit
                    }
                }
        }
    }

    /**
     * Makes the same call as trackEvent, launched on the main dispatcher.
     */
    fun trackScreen(eventModel: EventBuilder.EventModel){
        viewModelScope.launch(Dispatchers.Main){
            analyticsUseCase.trackEvent(eventModel)
        }
    }
    fun trackEvent(eventModel: EventBuilder.EventModel){
        viewModelScope.launch(Dispatchers.Main){
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    sealed class PointsOfSaleHandler {
        data class GetPointsOfSale(val pointsOfSale: List<PointOfSale>) : PointsOfSaleHandler()
    }

    sealed class PointsOfSaleViewModelEvents {
        object ShowLoading : PointsOfSaleViewModelEvents()
        object HideLoading : PointsOfSaleViewModelEvents()
    }

    /**
     * In this class, getPointsOfSale emits only ShowErrorGetPointsOfSale; ServerErrors carries an
     * ErrorType for other senders.
     */
    sealed class Errors {
        data class ServerErrors(
            val type: ErrorType
        ) : Errors()

        object ShowErrorGetPointsOfSale : Errors()
    }
}
