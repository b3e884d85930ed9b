/*
 * Searches addresses for an origin or destination field after a one-second pause. If a user
 * location is given it looks up nearby Google places, otherwise it geocodes the text. startDelay
 * schedules the search on a main-looper Handler and stopDelay clears anything still pending, so
 * calling stopDelay before each startDelay leaves only the latest text to run. Each search
 * collects a use-case flow in viewModelScope and writes a GeocodingList variant, tagged with the
 * isOrigin flag, into geocodingList.
 */
package com.bratevio.buspamplona.ui.howToGetThere

import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.Place
import com.bratevio.buspamplona.model.domain.ResultGeocoding
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.GooglePlacesUseCase
import com.bratevio.buspamplona.usercases.HowToGetThereUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.google.android.libraries.places.api.model.AutocompletePrediction
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HowToGetThereViewModel @Inject constructor(
    private val howToGetThereUseCase: HowToGetThereUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val googlePlacesUseCase: GooglePlacesUseCase
) : ViewModel() {

    /**
     * Bound to the main looper, so delayed searches start on the main thread, where setting
     * LiveData.value is allowed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Pause before a search: text passed at t=0 is searched at about t=1000 ms unless stopDelay
     * runs first.
     */
    private val delayMillis = 1000L

    private val _events by lazy { MutableLiveData<HowToGetThereViewModelEvents>() }
    val events: LiveData<HowToGetThereViewModelEvents>
        get() = _events

    private val _errorsEmiter = MutableLiveData<Errors>()
    val errorsEmiter: LiveData<Errors> = _errorsEmiter

    private val _geocodingList = MutableLiveData<GeocodingList>()
    val geocodingList: LiveData<GeocodingList> = _geocodingList

    private fun getAddress(searchingText: String, isOrigin: Boolean) {
        viewModelScope.launch {
            howToGetThereUseCase.getAddress(searchingText).collect {
                when (it) {
                    is UIResult.Success -> {
                        // A Success whose data is null posts nothing, so observers keep the
                        // previous list.
                        it.data?.let { list ->
                            _geocodingList.value = GeocodingList.GetGeocodingList(list, isOrigin, searchingText)
                        }
                    }

                    is UIResult.Failure -> {
                        // A geocoding failure still posts a result, carrying only the flag, so the
                        // observer learns the search found nothing.
                        _geocodingList.value = GeocodingList.NotGeocodingResult(isOrigin)
                    }

                    is UIResult.Loading -> {}
                }
            }
        }
    }

    private fun getNearbyGooglePaces(userLocation: Location, query: String, isOrigin: Boolean) {
        viewModelScope.launch {
            // Unlike getAddress, no branch here posts for a failed or loading state, so
            // geocodingList keeps whatever it last held.
            googlePlacesUseCase(userLocation, query).collect {
                when (it) {
                    is UIResult.Success -> {
                        _geocodingList.value = GeocodingList.GetNearbyPlacesList(it.data, isOrigin)
                    }

                    is UIResult.Failure -> {
                        // Failures are ignored for nearby places
                    }

                    is UIResult.Loading -> {}
                }
            }
        }
    }

    // Runs the search after delayMillis; nearby places when a location is known, geocoding otherwise
    fun startDelay(text: String, isOrigin: Boolean, userLocation: Location?) {
        // Only the postDelayed call runs in this coroutine; the search itself waits in the handler
        // queue. Earlier posts are not removed here, so two calls without stopDelay in between run
        // two searches.
        viewModelScope.launch(Dispatchers.Main) {
            handler.postDelayed(
                {
                    // A non-null location picks the nearby search; null falls through to geocoding
                    // with the same text and flag.
                    userLocation?.let { getNearbyGooglePaces(userLocation, text, isOrigin) }
                        ?: run { getAddress(text, isOrigin) }
                },
                delayMillis
            )
        }
    }

    fun stopDelay() {
        // Passing null removes every pending callback and message on this handler; a search whose
        // flow has already started keeps collecting.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Goes through the same analyticsUseCase.trackEvent call as trackEvent below.
     */
    fun trackScreen(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    fun trackEvent(eventModel: EventBuilder.EventModel) {
        viewModelScope.launch(Dispatchers.Main) {
            analyticsUseCase.trackEvent(eventModel)
        }
    }

    sealed class HowToGetThereViewModelEvents {
        object ShowLoading : HowToGetThereViewModelEvents()
        object HideLoading : HowToGetThereViewModelEvents()
    }

    sealed class Errors {
        object ShowError : Errors()
        data class ServerErrors(val type: ErrorType) : Errors()
    }

    /**
     * Every variant carries the isOrigin value of its request, so one LiveData serves both the
     * origin and the destination search.
     */
    sealed class GeocodingList {
        data class GetGeocodingList(
            val geocodingList: List<AutocompletePrediction>,
            val isOrigin: Boolean?,
            val searchingText: String
        ) : GeocodingList()

        data class GetNearbyPlacesList(
            val googlePlacesList: List<Place>,
            val isOrigin: Boolean?
        ) : GeocodingList()

        data class OneGeocodingResult(
            val geocodingList: ResultGeocoding,
            val isOrigin: Boolean?,
        ) : GeocodingList()

        data class NotGeocodingResult(val isOrigin: Boolean?) : GeocodingList()
    }
}
