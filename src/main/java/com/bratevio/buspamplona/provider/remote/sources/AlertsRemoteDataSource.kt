package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.AlertsRemoteDataSourceInterface
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.model.domain.Alert
import com.bratevio.buspamplona.provider.remote.VillavesaAlertsService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getAlerts(so, versionCode, language)
            call.enqueue(object : Callback<Alert> {
                override fun onResponse(call: Call<Alert>, response: Response<Alert>) {
                    if (response.isSuccessful) {
                        response.body()?.estadoservicio?.let {
                            continuation.resume(Resource.Success(it))
                            // Prevents a second resume of the same continuation.
                            return
                        }

                    }

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<Alert>, t: Throwable) {
                    // The cancelled coroutine has already completed, so it is not resumed.
                    if (continuation.isCancelled)
                        return

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

            })

            // Cancelling the coroutine aborts the request.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
