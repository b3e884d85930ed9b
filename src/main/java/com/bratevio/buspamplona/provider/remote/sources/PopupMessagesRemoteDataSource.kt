/*
 * Fetches popup messages from the service and returns them from a suspending call wrapped in a
 * Resource. The coroutine suspends until the enqueued Retrofit call answers. Any non-null body
 * from a successful response is passed through unchanged. Every other outcome resumes with
 * GenericError, and coroutine cancellation cancels the request.
 */
package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.data.sources.remote.PopupMessagesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.PopupMessageResponse
import com.bratevio.buspamplona.provider.remote.VillavesaCCWService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopupMessagesRemoteDataSource(private val remoteClient2: VillavesaCCWService) :
    PopupMessagesRemoteDataSourceInterface {
    override suspend fun getPopupMessages(): Resource<PopupMessageResponse> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient2.getPopupMessages()
            call.enqueue(object : Callback<PopupMessageResponse> {
                override fun onResponse(
                    call: Call<PopupMessageResponse>,
                    response: Response<PopupMessageResponse>
                ) {
                    if (response.isSuccessful) {
                        // The PopupMessageResponse is returned as is, and only a null body falls
                        // through to the failure below.
                        response.body()?.apply {
                            continuation.resume(Resource.Success(this))
                            // Ends onResponse so the continuation is not resumed a second time.
                            return
                        }

                    }

                    // Covers non-2xx status codes as well as a successful response with an empty
                    // body.
                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<PopupMessageResponse>, t: Throwable) {
                    if (continuation.isCancelled)
                        // A cancelled call also lands in onFailure, and the coroutine is already
                        // cancelled, so it is left alone.
                        return

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

            })

            // Links coroutine cancellation to the Retrofit call.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
