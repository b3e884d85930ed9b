package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.Token
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VillavesaCITTokenService {

    /**
     * OpenID Connect client-credentials request to the realm's "token" endpoint, sent as a form
     * body.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String
    ): Response<Token>
}
