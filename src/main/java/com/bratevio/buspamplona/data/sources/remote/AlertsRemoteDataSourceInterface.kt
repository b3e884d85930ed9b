/*
 * Fetches alerts as a raw String, given so, versionCode and language.
 */
package com.bratevio.buspamplona.data.sources.remote

import com.bratevio.buspamplona.data.sources.Resource

interface AlertsRemoteDataSourceInterface{
    suspend fun getAlerts(so: String, versionCode: String, language: String): Resource<String>
}
