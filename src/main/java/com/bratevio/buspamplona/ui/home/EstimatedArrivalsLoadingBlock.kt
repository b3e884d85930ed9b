/*
 * Puts the estimated-times state into ShowLoading when invoked; the estimated arrivals collector
 * later replaces it with HideLoading before applying each result.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse

import kotlinx.coroutines.flow.FlowCollector

class EstimatedArrivalsLoadingBlock(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<UIResult<List<EstimatedArrivalResponse>>>) {
        viewModel._estimatesTimes.value =
            HomeViewModel.EstimatedTimesViewModelEvents.ShowLoading
    }
}
