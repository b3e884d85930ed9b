/*
 * Attaches a bearer token to each outgoing request passing through the OkHttp chain. The token is
 * kept in the shared PreferenceRepository as accessTokenPointSale, so a token fetched here is
 * reused by later requests. When that value is null or empty, a token is first requested with
 * client credentials through getToken. If the server answers 401, a fresh token is fetched and
 * stored, the first response is closed, and the request is sent once more with the new header.
 */
package com.bratevio.buspamplona.provider.remote

import com.bratevio.buspamplona.model.domain.Token
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.awaitResponse

class AuthorizationInterceptor(private val apiService: VillavesaPointsOfSaleService) :
    Interceptor {
    private val sessionManager = PreferenceRepository.getInstance()
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessTokenPointSale = sessionManager.accessTokenPointSale
        // intercept is not a suspend function, so runBlocking waits on the token call; the fetched
        // token is stored before the request goes out.
        if (accessTokenPointSale.isNullOrEmpty()) {
            val newAccessToken = runBlocking {
                val response = apiService.getToken(
                    "YOUR_POINT_OF_SALE_CLIENT_ID",
                    "YOUR_POINT_OF_SALE_CLIENT_SECRET",
                    "client_credentials"
                ).awaitResponse()
                sessionManager.accessTokenPointSale = response.body()?.accessToken
                response.body()?.accessToken
            }
            // If no token came back, control falls through to the normal path below, which uses
            // the stored value.
            if (newAccessToken != null) {
                return chain.proceed(
                    request.newBuilder()
                        .header("Authorization", "Bearer $newAccessToken")
                        .build()
                )
            }
        }

        val response: Response =
            chain.proceed(
                request.newBuilder()
                    .header("Authorization", "Bearer $accessTokenPointSale")
                    .build()
            )

        // A 401 means the token was refused, so a new one is fetched and the request is retried
        // exactly once; the retry's response is returned whatever its status.
        if (response.code == 401) {
            val newToken: Token? = runBlocking {
                val tokenRenewal = apiService.getToken(
                    "YOUR_POINT_OF_SALE_CLIENT_ID",
                    "YOUR_POINT_OF_SALE_CLIENT_SECRET",
                    "client_credentials"
                )
                tokenRenewal.awaitResponse().body()
            }
            sessionManager.accessTokenPointSale = newToken?.accessToken
            val newRequest = request.newBuilder()
                .header("Authorization", "Bearer ${newToken?.accessToken}")
                .build()
            // The first response is closed so its connection is released before the chain proceeds
            // a second time.
            response.close()
            return chain.proceed(newRequest)
        }

        return response
    }
}
