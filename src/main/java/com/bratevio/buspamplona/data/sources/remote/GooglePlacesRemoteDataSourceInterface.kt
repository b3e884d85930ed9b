/*
 * Remote source that searches for places matching a text query near the user's Android Location
 * and returns Place results.
 */
package com.bratevio.buspamplona.data.sources.remote

import android.location.Location
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.model.domain.Place

interface GooglePlacesRemoteDataSourceInterface {
    suspend fun searchNearbyPlaces(
        userLocation: Location,
        query: String
    ): Resource<List<Place>>
}
