/*
 * A Retrofit interface for the bus data endpoints: bus positions per line, estimated arrivals per
 * stop, lines, stops, a line's routes, banners and theoretical times. Path values are filled into
 * fixed URL templates whose other segments stay constant. Each method returns a Call, so the
 * caller chooses whether to execute it or enqueue it.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.model.domain.BusPosition
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.Line
import com.bratevio.buspamplona.model.domain.Routes
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.model.domain.TheoreticalTimesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface VillavesaService {

    @GET(value = "Moventis/Infotrafico/api/posiciones/1/{lineId}")
    fun getBusPositions(
        @Path("lineId") lineId: String
    ): Call<List<BusPosition>>

    /**
     * The date is placed into the path as given, so the caller decides its format.
     */
    @GET(value = "Moventis/Infotrafico/api/tiempos/1/{stopId}/0/0/{date}")
    fun getEstimatedArrival(
        @Path("stopId") stopId: String,
        @Path("date") date: String,
    ): Call<List<EstimatedArrivalResponse>>


    @GET(value = "Moventis/Infotrafico/api/zonas/lineas/1/1/1/S/{date}")
    fun getLines(@Path("date") date: String): Call<List<Line>>

    @GET(value = "Moventis/Infotrafico/api/zonas/paradas/1/1/1/{date}")
    fun getStops(@Path("date") date: String): Call<List<Stop>>

    @GET(value = "Moventis/Infotrafico/api/zonas/linea/1/{idLine}/{date}")
    fun getRoutes(@Path("idLine") idLine: String, @Path("date") date: String): Call<Routes>

    @GET
    fun getBanners(@Url url: String): Call<List<Banner>>


    @GET
    fun getTheoreticalArrival(@Url occupationsUrl: String): Call<List<TheoreticalTimesResponse>>
}
