package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.AlertsRemoteDataSourceInterface
import com.bratevio.buspamplona.provider.remote.VillavesaAlertsService

class AlertsRemoteDataSource(private val remoteClient: VillavesaAlertsService) :
    AlertsRemoteDataSourceInterface {
    /**
     * Returns the service-status text of the answer.
     */
    override suspend fun getAlerts(
        so: String,
        versionCode: String,
        language: String
    ): Resource<String> =
        remoteClient.getAlerts(so, versionCode, language).awaitResource { it.estadoservicio }
}
