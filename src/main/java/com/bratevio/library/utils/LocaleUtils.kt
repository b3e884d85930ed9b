package com.bratevio.library.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * A context whose resources are those of the given language, e.g. "es" or "eu".
 */
fun getLocalizedContext(context: Context, languageCode: String): Context {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(languageCode))
    return context.createConfigurationContext(configuration)
}
