package com.bratevio.buspamplona.provider.remote.sources

import android.location.Location
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetGooglePlacesError
import com.bratevio.buspamplona.data.sources.remote.GooglePlacesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.GooglePlacesResponse
import com.bratevio.buspamplona.model.domain.Place
import com.bratevio.buspamplona.provider.remote.GooglePlacesService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GooglePlacesRemoteDataSource(private val remoteClient: GooglePlacesService) :
    GooglePlacesRemoteDataSourceInterface {
    /**
     * Places matching query within 5 km of the user's position.
     */
    override suspend fun searchNearbyPlaces(
        userLocation: Location,
        query: String
    ): Resource<List<Place>> =
        suspendCancellableCoroutine { continuation ->
            val call = remoteClient.searchNearbyPlaces(
                "${userLocation.latitude},${userLocation.longitude}", 5000, query
            )
            call.enqueue(object : Callback<GooglePlacesResponse> {
                override fun onResponse(
                    call: Call<GooglePlacesResponse>,
                    response: Response<GooglePlacesResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.results?.let {
                            continuation.resume(Resource.Success(it))
                            // Prevents a second resume of the same continuation.
                            return
                        }

                    }

                    continuation.resume(Resource.Failure(GetGooglePlacesError.GenericError))
                }

                override fun onFailure(call: Call<GooglePlacesResponse>, t: Throwable) {
                    // The cancelled coroutine has already completed, so it is not resumed.
                    if (continuation.isCancelled)
                        return

                    continuation.resume(Resource.Failure(GetGooglePlacesError.GenericError))
                }

            })

            // Cancelling the coroutine aborts the request.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
