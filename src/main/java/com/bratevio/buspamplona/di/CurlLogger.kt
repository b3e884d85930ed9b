package com.bratevio.buspamplona.di

import android.util.Log
import com.moczul.ok2curl.logger.Logger

/**
 * Writes each request, as the curl command that repeats it, to the debug log.
 */
class CurlLogger : Logger {
    override fun log(message: String) {
        Log.d("Ok2Curl", message)
    }
}
