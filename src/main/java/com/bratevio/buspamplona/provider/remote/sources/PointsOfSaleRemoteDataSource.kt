/*
 * Downloads the list of points of sale and returns it from a suspending call as a Resource. The
 * Retrofit callback resumes the suspended coroutine. A successful body has its coordinate strings
 * rewritten in place before it is handed back, and any other outcome resumes with GenericError.
 * Cancelling the coroutine cancels the request.
 */
package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.data.sources.remote.PointOfSalesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.provider.remote.VillavesaPointsOfSaleService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointsOfSaleRemoteDataSource(private val remoteClient: VillavesaPointsOfSaleService) :
    PointOfSalesRemoteDataSourceInterface {
    override suspend fun getPointsOfSale(): Resource<List<PointOfSale>> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getPointOfSales()
            call.enqueue(object : Callback<List<PointOfSale>> {
                override fun onResponse(
                    call: Call<List<PointOfSale>>,
                    response: Response<List<PointOfSale>>
                ) {
                    if (response.isSuccessful) {
                        // Only a non-null body gets here, and an empty list still resumes as a
                        // success.
                        response.body()?.apply {
                            // Coordinates arrive with comma decimal separators; normalize to dots
                            forEach {
                                // Each PointOfSale object is mutated in place, so "42,81" becomes
                                // "42.81", and a null coordinate stays null.
                                it.COORD_X = it.COORD_X?.replace(",", ".")
                                it.COORD_Y = it.COORD_Y?.replace(",", ".")
                            }
                            // Inside apply, this is the body list itself, now with its coordinates
                            // already rewritten.
                            continuation.resume(Resource.Success(this))
                            return
                        }

                    }

                    // Reached for non-2xx status codes and for a 2xx response with no body.
                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<List<PointOfSale>>, t: Throwable) {
                    // Cancellation arrives here as a failure, so the early return avoids resuming
                    // a coroutine that is already cancelled.
                    if (continuation.isCancelled)
                        return

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

            })

            // Cancelling the coroutine also cancels the HTTP call.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
