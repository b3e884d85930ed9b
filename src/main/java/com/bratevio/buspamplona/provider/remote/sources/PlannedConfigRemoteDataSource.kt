/*
 * Fetches the planned configuration over Retrofit and returns it from a suspending call as a
 * Resource. The coroutine stays suspended while the request runs on Retrofit's asynchronous queue.
 * The callback resumes it once, with either the configuration attributes or a GenericError
 * failure. Cancelling the coroutine cancels the underlying HTTP call.
 */
package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.data.sources.remote.PlannedConfigRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.ConfigAttributes
import com.bratevio.buspamplona.model.domain.ConfigurationResponse
import com.bratevio.buspamplona.provider.remote.VillavesaPlannedConfigService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlannedConfigRemoteDataSource(private val remoteClient: VillavesaPlannedConfigService) :
    PlannedConfigRemoteDataSourceInterface {
    override suspend fun getPlannedConfig(): Resource<ConfigAttributes> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getPlannedConfig()
            call.enqueue(object : Callback<ConfigurationResponse> {
                override fun onResponse(
                    call: Call<ConfigurationResponse>,
                    response: Response<ConfigurationResponse>
                ) {
                    if (response.isSuccessful) {
                        // A 2xx response still counts as a failure if the body, its data or its
                        // attributes is null, because the safe-call chain only reaches let when
                        // all three are present.
                        response.body()?.data?.attributes?.let {
                            continuation.resume(Resource.Success(it))
                            // Returning here keeps the failure resume below from running, since a
                            // continuation may be resumed only once.
                            return
                        }
                    }

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<ConfigurationResponse>, t: Throwable) {
                    // Retrofit reports a cancelled call through onFailure, so this check returns
                    // without resuming a coroutine that was already cancelled.
                    if (continuation.isCancelled)
                        return

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

            })

            // Ties the request to the coroutine, so cancelling the caller aborts the in-flight
            // call instead of leaving it running.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
