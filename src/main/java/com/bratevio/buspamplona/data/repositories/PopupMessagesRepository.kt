/*
 * Wraps the remote popup-messages call as a flow that emits one UIResult of PopupMessageResponse,
 * then waits for cancellation.
 */
package com.bratevio.buspamplona.data.repositories

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.PopupMessagesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.PopupMessageResponse
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PopupMessagesRepository(
    private val remoteDataSource: PopupMessagesRemoteDataSourceInterface
) {
    suspend fun getPopupMessages(): Flow<UIResult<PopupMessageResponse>> = callbackFlow {
        // The request starts only when a collector subscribes, inside the producer coroutine.
        when (val resource = remoteDataSource.getPopupMessages()) {
            is Resource.Success -> { trySend(UIResult.Success(resource.data)) }
            is Resource.Failure -> { trySend(UIResult.Failure(resource.serverError)) }
        }
        // Without awaitClose the builder would throw IllegalStateException when the block returns;
        // the lambda runs once the collector goes away.
        awaitClose { cancel() }
    }
}
