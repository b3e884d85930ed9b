/*
 * Collects the stop list together with the favourite stops as one paired stream, drives the
 * loading indicator through _events, reports failures through _errorsEmiter and publishes the
 * stops, with favourites flagged, into _stops. combine emits only once both flows have produced a
 * value, then again on each later emission of either one.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

suspend fun HomeViewModel.collectStops() {
    stopsUseCase.getStops()
        .combine(stopsUseCase.getFavoriteStops()) { result1, result2 ->
            return@combine result1 to result2
        }
        .onStart {
            _events.value = HomeViewModel.StopsFragmentViewModelEvents.ShowLoading
        }
        .collect { pair ->
            val (stopsResult, favoriteStopsResult) = pair
            _events.value = HomeViewModel.StopsFragmentViewModelEvents.HideLoading
            when (stopsResult) {
                is UIResult.Failure -> {
                    _errorsEmiter.postValue(HomeViewModel.Errors.ShowErrorGetStops)
                }
                is UIResult.Loading -> {
                    _events.postValue(HomeViewModel.StopsFragmentViewModelEvents.ShowLoading)
                }
                is UIResult.Success -> {
                    val stops = stopsResult.data
                    // When the favourites query is not a Success, favoriteStops is null, so no
                    // stop gets flagged, but the stop list is still published.
                    val favoriteStops = (favoriteStopsResult as? UIResult.Success)?.data
                    // Mark every stop that also appears among the favourites
                    stops?.forEach { stop ->
                        favoriteStops?.forEach {
                            if (it.ID_PARADA == stop.ID_PARADA) {
                                stop.isFavoriteStop = true
                            }
                        }
                    }
                    _stops.value = stops
                }
            }
        }
}
