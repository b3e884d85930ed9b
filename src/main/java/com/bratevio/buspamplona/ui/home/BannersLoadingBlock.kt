/*
 * Loading hook for the banners flow that does nothing when invoked, so banners never show a
 * loading state.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Banner

import kotlinx.coroutines.flow.FlowCollector

class BannersLoadingBlock {
    suspend operator fun invoke(collector: FlowCollector<UIResult<List<Banner>>>) {
        // No action needed
    }
}
