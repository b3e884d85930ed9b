package com.bratevio.buspamplona.provider.remote.sources

import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.BannersRemoteDataSourceInterface
import com.bratevio.buspamplona.data.sources.remote.GetRoutesModelError
import com.bratevio.buspamplona.model.domain.Banner
import com.bratevio.buspamplona.provider.remote.VillavesaService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val BANNERS_URL = "https://transit-data.example/banners.json"

class BannerRemoteDataSource(private val remoteClient: VillavesaService) :
    BannersRemoteDataSourceInterface {
    override suspend fun getBanners(): Resource<List<Banner>> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.getBanners(BANNERS_URL)
            call.enqueue(object : Callback<List<Banner>> {
                override fun onResponse(
                    call: Call<List<Banner>>,
                    response: Response<List<Banner>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            continuation.resume(Resource.Success(this))
                            // Prevents a second resume of the same continuation.
                            return
                        }

                    }

                    continuation.resume(Resource.Failure(GetRoutesModelError.GenericError))
                }

                override fun onFailure(call: Call<List<Banner>>, t: Throwable) {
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
