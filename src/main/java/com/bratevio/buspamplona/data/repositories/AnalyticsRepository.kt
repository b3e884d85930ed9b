/*
 * Logs analytics events to Firebase, using the model type's event name and its bundle as
 * parameters.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsRepository(private val analytics: FirebaseAnalytics) {

    suspend fun trackEvent(eventModel: EventBuilder.EventModel) {

        // Runs the logging call on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {

            analytics.logEvent(eventModel.type.getNameEvent(), eventModel.bundle)
        }
    }
}
