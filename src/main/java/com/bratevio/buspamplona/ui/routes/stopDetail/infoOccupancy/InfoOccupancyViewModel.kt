/*
 * Fetches occupancy records for one line expedition between two dates and exposes the outcome
 * through three LiveData streams. getOccupations collects the use case's flow in viewModelScope
 * and signals loading around it. A failure becomes an error event, and a success becomes a list
 * wrapper for the view to render. The nested sealed classes are the value types of those streams.
 */
package com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.InfoOccupancyModel
import com.bratevio.buspamplona.usercases.GetOccupationsUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart

class InfoOccupancyViewModel @Inject constructor(
    private val occupationsUseCase: GetOccupationsUseCase
) : ViewModel() {

    /**
     * Created only on first touch, either when the view reads events or when the flow first posts
     * to it.
     */
    private val _events by lazy { MutableLiveData<InfoOccupancyViewModelEvents>() }
    val events: LiveData<InfoOccupancyViewModelEvents>
        get() = _events

    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter

    private val _infoOccupancyList = MutableLiveData<InfoOccupancyList>()
    val infoOccupancyList: LiveData<InfoOccupancyList> = _infoOccupancyList

    /**
     * Each call starts a separate collection, and a collection still running from an earlier call
     * is not cancelled.
     */
    fun getOccupations(lineCode: String, expeditionCode: String, dateFrom: String, dateUntil: String) {
        viewModelScope.launch(Dispatchers.Main) {
            occupationsUseCase.getOccupations(lineCode, expeditionCode, dateFrom, dateUntil)
                .onStart {
                    _events.postValue(InfoOccupancyViewModelEvents.ShowLoading)
                }.collect {
                    // HideLoading is posted for every emission, including Loading results.
                    _events.postValue(InfoOccupancyViewModelEvents.HideLoading)

                    when (it) {
                        is UIResult.Failure -> {
                            _errorsEmiter.postValue(Errors.ShowErrorRoutes)
                        }

                        is UIResult.Success -> {
                            val data = it.data
                            // setValue dispatches at once, so observers receive the list before
                            // the HideLoading that postValue queued just above.
                            _infoOccupancyList.value = InfoOccupancyList.ShowInfoOccupancyList(
                                infoTrip = data
                            )
                        }

                        is UIResult.Loading -> {}
                    }
                }
        }
    }

    /**
     * These are the events points to control what happens in our view
     */
    sealed class InfoOccupancyViewModelEvents {
        object ShowLoading : InfoOccupancyViewModelEvents()
        object HideLoading : InfoOccupancyViewModelEvents()
    }

    sealed class Errors {
        object ShowErrorRoutes : Errors()
        data class ServerErrors(val type: ErrorType) : Errors()
    }

    sealed class InfoOccupancyList {
        data class ShowInfoOccupancyList(
            val infoTrip: List<InfoOccupancyModel>?
        ) : InfoOccupancyList()
    }
}
