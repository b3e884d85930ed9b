/*
 * Remote source for CIT alerts: getToken returns a token string, and getAlerts fetches alerts
 * between two string times.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.CitAlerts

interface AlertsCITRemoteDataSourceInterface {
    suspend fun getToken(): Resource<String>
    suspend fun getAlerts(
        startTime: String,
        endTime: String
    ): Resource<CitAlerts>
}
