/*
 * Exposes the remote points-of-sale list as a flow of one UIResult, carrying a Resource failure's
 * serverError into UIResult.Failure.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.PointOfSalesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.PointOfSale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PointsOfSaleRepository(
    private val remoteDataSource: PointOfSalesRemoteDataSourceInterface
) {
    suspend fun getPointsOfSale(): Flow<UIResult<List<PointOfSale>>> = callbackFlow {
        // A single value fits the channel's default buffer, so trySend here does not need to
        // suspend.
        when (val resource = remoteDataSource.getPointsOfSale()) {
            is Resource.Success -> { trySend(UIResult.Success(resource.data)) }
            is Resource.Failure -> { trySend(UIResult.Failure(resource.serverError)) }
        }
        // Holds the channel open after the one emission, so collectors must cancel or use a limit
        // such as take(1).
        awaitClose { cancel() }
    }
}
