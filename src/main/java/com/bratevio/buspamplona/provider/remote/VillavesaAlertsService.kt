/*
 * A Retrofit GET for alert data that sends the so, v and idioma query values and returns a Call of
 * Alert for the caller to run.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.Alert
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface VillavesaAlertsService {

    @GET("modules/mod_incidencias/datos2.php")
    fun getAlerts(
        @Query("so") so: String,
        @Query("v") versionCode: String,
        @Query("idioma") idioma: String,
    ): Call<Alert>
}
