/*
 * Forwards analytics events from the More screen to AnalyticsUseCase, each in its own coroutine on
 * the main dispatcher inside viewModelScope, so sends still pending are cancelled once the
 * ViewModel is cleared. Callers either pass a ready EventBuilder.EventModel or a string that
 * EventBuilder turns into one.
 */
package com.bratevio.buspamplona.ui.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.utils.analytics.EventBuilder
import com.bratevio.buspamplona.utils.analytics.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoreViewModel @Inject constructor(
    private val analyticsUseCase: AnalyticsUseCase
) : ViewModel() {
    /**
     * Same path as trackEvent: the caller builds the screen event, and this method only launches
     * the send.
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

    /**
     * The language string goes to EventBuilder unchanged, tagged MORE_LANGUAGES_LANGUAGE_CHANGED.
     */
    fun trackLanguageClicked(language: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val event = EventBuilder.trackLanguageClicked(EventType.MORE_LANGUAGES_LANGUAGE_CHANGED, language)
            analyticsUseCase.trackEvent(event)
        }
    }

    fun trackAccessibilityThemeClicked(theme: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val event = EventBuilder.trackAccessibilityThemeClicked(EventType.MORE_ACCESSIBILITY_THEME_CHANGED, theme)
            analyticsUseCase.trackEvent(event)
        }
    }

    /**
     * Reuses the accessibility-theme builder but tags the event MORE_THEME_CHANGED, so the two
     * theme events differ only by event type.
     */
    fun trackThemeClicked(theme: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val event = EventBuilder.trackAccessibilityThemeClicked(EventType.MORE_THEME_CHANGED, theme)
            analyticsUseCase.trackEvent(event)
        }
    }


}
