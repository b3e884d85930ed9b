/*
 * Application class with a Hilt-generated base; startup stores the instance, then initializes
 * Firebase and the preference repository with the application context.
 */
package com.bratevio.buspamplona

import android.app.Application
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class TuVillavesaApp : Hilt_TuVillavesaApp() {

    override fun onCreate() {
        // Call super.onCreate() first so the Hilt-generated base performs injection before the
        // rest of startup.
        super.onCreate()  
        instance = this
        FirebaseApp.initializeApp(applicationContext)
        PreferenceRepository.getInstance().initialize(applicationContext)
    }

    companion object {

        private var instance: TuVillavesaApp? = null

    }
}
