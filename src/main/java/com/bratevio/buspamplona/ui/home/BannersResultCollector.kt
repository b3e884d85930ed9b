/*
 * Routes banner results into the view model: a successful list replaces the banners value, a
 * failure posts the banners error through the error channel, and Loading results are ignored.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Banner

import kotlinx.coroutines.flow.FlowCollector

class BannersResultCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UIResult<List<Banner>>> {
    override suspend fun emit(value: UIResult<List<Banner>>) {
        when (value) {
            is UIResult.Failure -> {
                viewModel._errorsEmiter.postValue(HomeViewModel.Errors.ShowErrorGetBanners)
            }

            is UIResult.Success -> {
                viewModel._banners.value = value.data
            }

            else -> {}
        }
    }
}
