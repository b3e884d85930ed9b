/*
 * Looks up address suggestions for free text by returning the repository's flow of Places
 * autocomplete predictions, with no filtering.
 */
package com.bratevio.buspamplona.usercases

import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.repositories.HowToGetThereRepository
import com.google.android.libraries.places.api.model.AutocompletePrediction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HowToGetThereUseCase @Inject constructor(
    private val howToGetThereRepository: HowToGetThereRepository
) {
    /**
     * Predictions stay as library AutocompletePrediction objects rather than being mapped to
     * domain types.
     */
    suspend fun getAddress(address: String): Flow<UIResult<List<AutocompletePrediction>>> {
        return howToGetThereRepository.getGooglePlaceAddress(address = address)
    }
}
