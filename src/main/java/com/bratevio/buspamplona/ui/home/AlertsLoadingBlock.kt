/*
 * Marks alerts as loading by writing ShowLoading into the view model's alerts state each time it
 * is invoked.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.CitAlerts

import kotlinx.coroutines.flow.FlowCollector

class AlertsLoadingBlock(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<UIResult<CitAlerts>>) {
        viewModel._alertsState.value = HomeViewModel.AlertsViewModelEvents.ShowLoading
    }
}
