/*
 * Turns the remote banner source's Resource result into a single UIResult emitted from a flow. The
 * fetch runs only when the flow is collected, not when getBanners is called.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BannersRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Banner
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BannersRepository(private val remoteDataSource: BannersRemoteDataSourceInterface) {

    suspend fun getBanners(): Flow<UIResult<List<Banner>>> =
        callbackFlow {
            when (val response = remoteDataSource.getBanners()) {
                is Resource.Success -> trySend(UIResult.Success(response.data))
                is Resource.Failure -> trySend(UIResult.Failure(response.serverError))
            }
            // Nothing closes the channel, so collection suspends here after the one emission until
            // the collector cancels.
            awaitClose { cancel() }
        }

}
