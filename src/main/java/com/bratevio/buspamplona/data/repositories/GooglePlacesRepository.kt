/*
 * Searches for places matching a query around the user's location through the remote source. The
 * search runs only when the returned flow is collected.
 */
package com.bratevio.buspamplona.data.repositories

import android.location.Location
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GooglePlacesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Place
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GooglePlacesRepository(private val remoteDataSource: GooglePlacesRemoteDataSourceInterface) {

    suspend fun searchNearbyPlaces(userLocation:Location,query: String): Flow<UIResult<List<Place>>> =
        callbackFlow {
            // Each collection repeats the search and emits one UIResult.
            when (val response = remoteDataSource.searchNearbyPlaces(userLocation,query)) {
                is Resource.Success -> trySend(UIResult.Success(response.data))
                is Resource.Failure -> trySend(UIResult.Failure(response.serverError))
            }
            // Keeps the flow open after its one value until the collector cancels.
            awaitClose { cancel() }
        }

}
