package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.model.domain.Token
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VillavesaPointsOfSaleService {

    @GET(value = "api/puntosventa")
    fun getPointOfSales(): Call<List<PointOfSale>>

    /**
     * Client-credentials token request, sent as a form body.
     */
    @FormUrlEncoded
    @POST(value = "oauth/token")
    fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Call<Token>
}
