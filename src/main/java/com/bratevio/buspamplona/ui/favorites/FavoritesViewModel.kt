/*
 * Feeds the favorites screen by collecting favorite stops from StopsUseCase and turning each
 * result into loading events, the stop list or an error on three LiveData streams. Saving or
 * deleting a stop reruns that load on success, so the list refreshes through the same path.
 * Analytics calls go to AnalyticsUseCase on the main dispatcher.
 */
package com.bratevio.buspamplona.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.data.ErrorType
import com.bratevio.buspamplona.data.UIResult
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FavoritesViewModel @Inject constructor(
  private val stopsUseCase: StopsUseCase,
  private val analyticsUseCase : AnalyticsUseCase
) : ViewModel() {

  private val _events by lazy { MutableLiveData<FavoritesStopsEvents>() }

  val events : LiveData<FavoritesStopsEvents>
    get() = _events

  private val _favoriteStops by lazy { MutableLiveData<List<FavoriteStop>>() }

  val favoriteStops : LiveData<List<FavoriteStop>>
    get() = _favoriteStops

  private val _errorsEmiter = MutableLiveData<Errors>()
  val errorsEmiter : LiveData<Errors> = _errorsEmiter

  fun getFavoriteStops(){
    viewModelScope.launch {
      stopsUseCase.getFavoriteStops()
        .onStart {
          // This uses value rather than postValue so the loader shows before the first result
          // arrives. It runs on the main thread that viewModelScope uses by default.
          _events.value = FavoritesStopsEvents.ShowLoading
        }
        .collect { uiResult ->
          _events.value = FavoritesStopsEvents.HideLoading
          // HideLoading is set on every emission, so a Loading result hides the loader and then
          // shows it again once the posted value lands.
          when(uiResult){
            is UIResult.Failure -> _errorsEmiter.postValue(Errors.ShowErrorGetStops)
            is UIResult.Success -> _favoriteStops.postValue(uiResult.data)
            is UIResult.Loading -> _events.postValue(FavoritesStopsEvents.ShowLoading)
          }
        }
    }
  }

  // Reloads the favorite stops once the stop has been saved
  fun saveFavoriteStop(stop: FavoriteStop?){
    viewModelScope.launch {
      // A null stop does nothing. Only a Success result triggers a reload, and any other result is
      // ignored.
      stop?.let {
        stopsUseCase.saveFavoriteStop(stop).collect {
          if (it is UIResult.Success){
            // Each reload launches a new collection that runs alongside any collection still
            // running.
            getFavoriteStops()
          }
        }
      }
    }
  }

  // Reloads the favorite stops once the stop has been deleted
  fun deleteFavoriteStop(stop: FavoriteStop?){
    viewModelScope.launch {
      stop?.let {
        stopsUseCase.deleteFavoriteStop(stop).collect {
          if (it is UIResult.Success){
            getFavoriteStops()
          }
        }
      }
    }
  }

  fun trackScreen(eventModel: EventBuilder.EventModel) {
    // trackScreen and trackEvent both send the model through the same trackEvent call.
    viewModelScope.launch(Dispatchers.Main) {
      analyticsUseCase.trackEvent(eventModel)
    }
  }

  fun trackEvent(eventModel: EventBuilder.EventModel) {
    viewModelScope.launch(Dispatchers.Main) {
      analyticsUseCase.trackEvent(eventModel)
    }

  }

  sealed class FavoritesStopsEvents {

    object ShowLoading : FavoritesStopsEvents()
    object HideLoading : FavoritesStopsEvents()
  }

  sealed class Errors{
    data class ServerErrors(val type: ErrorType) : Errors()
    object ShowErrorDeleteStop : Errors()
    object ShowErrorGetStops : Errors()
  }
}
