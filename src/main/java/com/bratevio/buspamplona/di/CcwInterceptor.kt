package com.bratevio.buspamplona.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the messages backend for JSON on every request.
 */
class CcwInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .build()
        )
}
