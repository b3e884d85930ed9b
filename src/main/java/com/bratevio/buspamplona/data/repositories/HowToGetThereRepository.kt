/*
 * Looks up address autocomplete predictions through the Google Places SDK and exposes them as a
 * flow of UIResult. On collection it builds a Places client from the stored context and sends a
 * country-restricted request with a fresh session token. It then bridges the task's success and
 * failure listeners into the flow, which stays open until the collector cancels.
 */
package com.bratevio.buspamplona.data.repositories

import android.content.Context
import android.util.Log
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.data.sources.remote.GetGooglePlacesError
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HowToGetThereRepository(val context: Context) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun getGooglePlaceAddress(address: String): Flow<UIResult<List<AutocompletePrediction>>> =
        callbackFlow {

            // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest.
            val token = AutocompleteSessionToken.newInstance()

            // Use the builder to create a FindAutocompletePredictionsRequest.

            val placesClient = Places.createClient(context)
            // The "ES" country code limits predictions to Spain. Each collection makes its own
            // session token, so separate collections do not share a session.
            val request =
                FindAutocompletePredictionsRequest.builder()
                    .setCountries("ES")
                    .setSessionToken(token)
                    .setQuery(address)
                    .build()

            // The flow emits the predictions on success and a Failure on a failed lookup.
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    trySend(UIResult.Success(response.autocompletePredictions))
                }.addOnFailureListener { exception: Exception? ->
                    trySend(UIResult.Failure(GetGooglePlacesError.GenericError))
                    // Every failure emits the same GenericError. Only an ApiException has its
                    // status code logged; other exceptions leave no log entry.
                    if (exception is ApiException) {
                        Log.e("TAG", "Place not found: " + exception.statusCode)
                    }
                }
            awaitClose { cancel() }
        }
}
