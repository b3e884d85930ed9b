/*
 * Turns one remote planned-config lookup into a flow that emits a single UIResult and never
 * completes by itself.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.PlannedConfigRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.ConfigAttributes
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PlannedConfigRepository(
    private val remoteDataSource: PlannedConfigRemoteDataSourceInterface
) {
    suspend fun getPlannedConfig(): Flow<UIResult<ConfigAttributes>> = callbackFlow {
        // Runs on each collection, not when the function returns, so every collector makes its own
        // remote request.
        when (val resource = remoteDataSource.getPlannedConfig()) {
            is Resource.Success -> { trySend(UIResult.Success(resource.data)) }
            is Resource.Failure -> { trySend(UIResult.Failure(resource.serverError)) }
        }
        // callbackFlow throws if its block ends without awaitClose; this keeps the flow open until
        // the collector cancels.
        awaitClose { cancel() }
    }
}
