/*
 * A suspend Retrofit GET for CIT alerts. The caller passes the whole Authorization header value,
 * including its scheme prefix, along with the network reference and the window bounds, and gets
 * the raw Response back to check itself.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.CitAlerts
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface VillavesaCITAlertsService {
    @GET("GetSituationExchange")
    suspend fun getAlerts(
        @Header("Authorization")
        token: String,
        @Query("NetworkRef") networkRef: String,
        @Query("PeriodIncludedInPublicationWindowsStartTime") startTime: String,
        @Query("PeriodIncludedInPublicationWindowsEndTime") endTime: String
    ): Response<CitAlerts>
}
