package com.bratevio.buspamplona.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * SIRI services answer XML unless asked otherwise; the app's converter reads JSON, so every
 * request asks for it. The bearer token comes with the call itself.
 */
class CitInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
}
