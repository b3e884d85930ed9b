/*
 * Applies estimated arrival results to the view model's estimated-times state.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse

import kotlinx.coroutines.flow.FlowCollector

class EstimatedArrivalsResultCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<UIResult<List<EstimatedArrivalResponse>>> {
    override suspend fun emit(value: UIResult<List<EstimatedArrivalResponse>>) {
        // HideLoading is written first for every result, including Loading, and a Success or
        // Failure event then overwrites it.
        viewModel._estimatesTimes.value = HomeViewModel.EstimatedTimesViewModelEvents.HideLoading

        // A failure sets NavigateToDetail instead of posting an error, and a Loading result leaves
        // HideLoading in place.
        when (value) {
            is UIResult.Success -> viewModel._estimatesTimes.value = HomeViewModel.EstimatedTimesViewModelEvents.GetEstimatedTimes(value.data)
            is UIResult.Failure -> viewModel._estimatesTimes.value = HomeViewModel.EstimatedTimesViewModelEvents.NavigateToDetail
            else -> {}
        }
    }
}
