package com.bratevio.buspamplona.provider.remote.sources

import android.location.Location
import com.bratevio.buspamplona.data.sources.Resource
import com.bratevio.buspamplona.data.sources.remote.GetGooglePlacesError
import com.bratevio.buspamplona.data.sources.remote.GooglePlacesRemoteDataSourceInterface
import com.bratevio.buspamplona.model.domain.Place
import com.bratevio.buspamplona.provider.remote.GooglePlacesService

class GooglePlacesRemoteDataSource(private val remoteClient: GooglePlacesService) :
    GooglePlacesRemoteDataSourceInterface {
    /**
     * Places matching query within 5 km of the user's position.
     */
    override suspend fun searchNearbyPlaces(
        userLocation: Location,
        query: String
    ): Resource<List<Place>> =
        remoteClient.searchNearbyPlaces(
            "${userLocation.latitude},${userLocation.longitude}", 5000, query
        ).awaitResource(GetGooglePlacesError.GenericError) { it.results }
}
