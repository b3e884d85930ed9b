/*
 * A Retrofit GET with no parameters that returns the planned configuration response as a Call for
 * the caller to run.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.ConfigurationResponse
import retrofit2.Call
import retrofit2.http.GET

interface VillavesaPlannedConfigService {

    @GET(value = "api/configuration")
    fun getPlannedConfig(): Call<ConfigurationResponse>
}
