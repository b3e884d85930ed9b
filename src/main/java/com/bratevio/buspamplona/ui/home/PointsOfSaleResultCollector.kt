/*
 * Turns points-of-sale results into view model updates: a success wraps the list in a
 * GetPointsOfSale event, a failure posts the points-of-sale error, and loading does nothing.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.PointOfSale

import kotlinx.coroutines.flow.FlowCollector

class PointsOfSaleResultCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UIResult<List<PointOfSale>>> {
    override suspend fun emit(value: UIResult<List<PointOfSale>>) {
        when (value) {
            is UIResult.Failure -> {
                viewModel._errorsEmiter.postValue(HomeViewModel.Errors.ShowErrorGetPointsOfSale)
            }

            is UIResult.Success -> {
                // The list is passed on as it is, so an empty success still produces a
                // GetPointsOfSale event.
                viewModel._pointsOfSale.value =
                    HomeViewModel.PointsOfSaleViewModelEvents.GetPointsOfSale(value.data)
            }

            is UIResult.Loading -> {}
        }
    }
}
