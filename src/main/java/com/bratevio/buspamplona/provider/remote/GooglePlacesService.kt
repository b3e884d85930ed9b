package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.GooglePlacesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GooglePlacesService {

    /**
     * Nearby search around location ("lat,lng") within radius metres, filtered by keyword.
     */
    @GET(value = "json")
    fun searchNearbyPlaces(
        @Query("location") location: String,
        @Query("radius") radius: Int,
        @Query("keyword") keyword: String,
    ): Call<GooglePlacesResponse>
}
