/*
 * Hands an EventBuilder event model to the analytics repository, suspending until its trackEvent
 * returns, with no processing of its own.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.repositories.AnalyticsRepository
import com.bratevio.buspamplona.utils.analytics.EventBuilder

import javax.inject.Inject

class AnalyticsUseCase @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) {
    suspend fun trackEvent(eventModel: EventBuilder.EventModel) {
        analyticsRepository.trackEvent(eventModel)
    }
}
