/*
 * Fetches a KML trajectory file whose name joins the line id and trajectory id with an underscore,
 * and returns the raw body for the caller to parse.
 */
package com.bratevio.buspamplona.provider.remote

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface XMLService {
    @GET(value = "Moventis/mapas/kml/{idLine}_{idTrajectory}.kml")
    fun getTrajectory(
        @Path("idLine") idLine: String,
        @Path("idTrajectory") idTrajectory: String
    ): Call<ResponseBody>

}
