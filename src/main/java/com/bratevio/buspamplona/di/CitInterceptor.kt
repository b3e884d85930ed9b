package com.bratevio.buspamplona.di

import okhttp3.Interceptor

/**
 * SIRI services answer XML unless asked otherwise; the app's converter reads JSON, so every
 * request asks for it, as DefaultInterceptor does. The bearer token comes with the call itself.
 */
class CitInterceptor : Interceptor by DefaultInterceptor()
