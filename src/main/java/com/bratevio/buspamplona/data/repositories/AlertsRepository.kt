package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.AlertsRemoteDataSourceInterface
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AlertsRepository(
    private val remoteDataSource: AlertsRemoteDataSourceInterface
) {

    /**
     * Obtiene las alertas desde el origen de datos remoto.
     * @param so El sistema operativo.
     * @param versionCode El código de versión.
     * @param language El idioma.
     * @return Un [Flow] que emite el resultado de la operación envuelto en [UIResult].
     */
    suspend fun getAlerts(
        so: String,
        versionCode: String,
        language: String
    ): Flow<UIResult<String>> = callbackFlow {
        // Only one item is ever sent, so the channel buffer always has room for it.
        val result = remoteDataSource.getAlerts(so, versionCode, language)
        when (result) {
            is Resource.Success -> trySend(UIResult.Success(result.data))
            is Resource.Failure -> trySend(UIResult.Failure(result.serverError))
        }
        // Keeps the flow open after the single result, so it never completes by itself. It ends
        // only when the collector cancels.
        awaitClose { cancel() }
    }

}
