package com.bratevio.buspamplona.di

import okhttp3.Interceptor

/**
 * Asks the messages backend for JSON on every request, as DefaultInterceptor does.
 */
class CcwInterceptor : Interceptor by DefaultInterceptor()
