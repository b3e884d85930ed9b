/*
 * Retrieves bus stops for the current date and returns them from a suspending call as a Resource.
 * The request is built with today's date from GeneralUtils, then enqueued. Its callback resumes
 * the coroutine once, with the stop list or with GenericError. Cancelling the coroutine cancels
 * the HTTP call.
 */
package com.bratevio.buspamplona.provider.remote.sources

import android.content.Context
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.data.sources.remote.StopsRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.remote.VillavesaService
import com.bratevio.buspamplona.utils.functions.GeneralUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StopsRemoteDataSource(
    val context: Context,
    private val remoteClient: VillavesaService
) : StopsRemoteDataSourceInterface {
    override suspend fun getStops(): Resource<List<Stop>> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getStops(GeneralUtils.getCurrentDate())
            call.enqueue(object : Callback<List<Stop>> {
                override fun onResponse(
                    call: Call<List<Stop>>,
                    response: Response<List<Stop>>
                ) {
                    if (response.isSuccessful) {
                        // Any non-null list, empty included, is a success, and it is returned
                        // without changes.
                        response.body()?.apply {
                            continuation.resume(Resource.Success(this))
                            return
                        }

                    }

                    // Reached for non-2xx status codes and for a 2xx response with no body.
                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<List<Stop>>, t: Throwable) {
                    if (continuation.isCancelled)
                        // Retrofit delivers cancellation as a failure, so this skips resuming a
                        // coroutine that is already cancelled.
                        return

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

            })

            // Cancelling the caller's coroutine aborts the stops request.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
