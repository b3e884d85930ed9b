package com.bratevio.buspamplona.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the configuration API's bearer token on every request.
 */
class TokenConfigInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", "Bearer YOUR_CONFIG_API_TOKEN")
                .build()
        )
}
