/*
 * Applies favourite stop results: failures post the favourites error, and successes either publish
 * the list or signal that there are no favourites.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.FavoriteStop

import kotlinx.coroutines.flow.FlowCollector

class FavoritesStopsResultCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<UIResult<List<FavoriteStop>>> {
    override suspend fun emit(value: UIResult<List<FavoriteStop>>) {
        when (value) {
            is UIResult.Failure -> {
                viewModel._errorsEmiter.postValue(HomeViewModel.Errors.ShowErrorGetFavoritesStops)
            }
            is UIResult.Success -> {
                when (value.data) {
                    // A null list is ignored, leaving both the favourites value and the events
                    // untouched.
                    null -> {}
                    else -> {
                        when (value.data.isEmpty()) {
                            // An empty list posts NoFavoritesStops and leaves the previous
                            // favourites value as it was.
                            true -> viewModel._events.postValue(HomeViewModel.StopsFragmentViewModelEvents.NoFavoritesStops)
                            false -> viewModel._favoritesStops.value = value.data
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
