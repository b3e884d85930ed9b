/*
 * Copies a successful lines result into the view model's lines value; failures and loading results
 * are dropped without any error or state change.
 */
package com.bratevio.buspamplona.ui.home

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Line

import kotlinx.coroutines.flow.FlowCollector

class LinesResultCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<UIResult<List<Line>>> {
    override suspend fun emit(value: UIResult<List<Line>>) {
        when (value) {
            is UIResult.Failure -> { }
            is UIResult.Success -> {
                viewModel._lines.value = value.data
            }
            else -> { }
        }
    }
}
