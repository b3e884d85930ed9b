package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BusPositionsRemoteDataSourceInterface
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.model.domain.BusPosition
import com.bratevio.buspamplona.provider.remote.VillavesaService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BusPositionsRemoteDataSource(private val remoteClient: VillavesaService) :
    BusPositionsRemoteDataSourceInterface {
    override suspend fun getBusPositions(lineId: String): Resource<List<BusPosition>> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getBusPositions(lineId)
            call.enqueue(object : Callback<List<BusPosition>> {
                override fun onResponse(
                    call: Call<List<BusPosition>>,
                    response: Response<List<BusPosition>>
                ) {
                    if (response.isSuccessful) {
                        // An empty list (no bus on the line) is a success.
                        response.body()?.apply {
                            continuation.resume(Resource.Success(this))
                            // Prevents a second resume of the same continuation.
                            return
                        }

                    }

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<List<BusPosition>>, t: Throwable) {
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
