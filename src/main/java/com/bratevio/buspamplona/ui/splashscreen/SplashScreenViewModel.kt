/*
 * The first read of model sets it to Content, and startTimer, which the activity calls on Content,
 * emits NavigateToHome on events two seconds later.
 */
package com.bratevio.buspamplona.ui.splashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenViewModel : ViewModel() {
    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() {
            // The value stays null until the launched coroutine runs, so each read before then
            // launches another one that sets the same Content.
            if (_model.value == null) getDefaultUiModel()
            return _model
        }

    private val _events by lazy { MutableLiveData<SplashViewModelEvents>() }
    val events: LiveData<SplashViewModelEvents>
        get() = _events

    private fun getDefaultUiModel() {
        viewModelScope.launch {
            _model.value = UiModel.Content
        }
    }

    fun startTimer() {
        // Runs in viewModelScope, so clearing the view model before the delay ends cancels it and
        // no event is sent.
        viewModelScope.launch {
            // Keep the splash screen visible for two seconds before navigating on
            delay(2000)
            hideScreen()
        }
    }

    private fun hideScreen() {
        _events.value = SplashViewModelEvents.NavigateToHome
    }

    sealed class UiModel {
        object Content : UiModel()
    }

    sealed class SplashViewModelEvents {
        object NavigateToHome : SplashViewModelEvents()
    }
}
