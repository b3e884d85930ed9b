/*
 * Searches for places near the user by passing the device location and the query text to the
 * places repository, and returns its flow.
 */
package com.bratevio.buspamplona.usercases

import android.location.Location
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.GooglePlacesRepository
import com.bratevio.buspamplona.model.domain.Place
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GooglePlacesUseCase @Inject constructor(
    private val googlePlacesRepository: GooglePlacesRepository
) {
    suspend operator fun invoke(
        userLocation: Location,
        query: String
    ): Flow<UIResult<List<Place>>> {
        // The query is not trimmed or checked here, so an empty query is passed on as it is.
        return googlePlacesRepository.searchNearbyPlaces(userLocation, query)
    }
}
