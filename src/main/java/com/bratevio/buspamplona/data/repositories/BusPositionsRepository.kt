/*
 * Fetches bus positions for one line id from the remote source once the flow is collected. It
 * emits a single UIResult: the data on Success, the server error on Failure.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BusPositionsRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.BusPosition
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BusPositionsRepository(private val remoteDataSource: BusPositionsRemoteDataSourceInterface) {

    suspend fun getBusPositions(lineId: String): Flow<UIResult<List<BusPosition>>> =
        callbackFlow {
            when (val response = remoteDataSource.getBusPositions(lineId)) {
                is Resource.Success -> trySend(UIResult.Success(response.data))
                is Resource.Failure -> trySend(UIResult.Failure(response.serverError))
            }
            // The channel is never closed, so the flow stays open until its collector cancels.
            awaitClose { cancel() }
        }

}
