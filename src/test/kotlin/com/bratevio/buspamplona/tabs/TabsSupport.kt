package com.bratevio.buspamplona.tabs

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.TestServer
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.MainViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** MainActivity as the launcher opens it, once its pop-up messages have been answered, and the activities it started. */
fun launchMain(intent: Intent? = null): Pair<MainActivity, List<Intent>> {
    TestServer.start()
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    idleUntil { ViewModelProvider(main)[MainViewModel::class.java].popupMessages.value != null }
    return main to generateSequence { shadowOf(main).nextStartedActivity }.toList()
}

/** MainActivity after onboarding, as [launchMain] opens it. */
fun startMain(intent: Intent? = null): MainActivity {
    PreferenceRepository.getInstance().isOnboardingDone = true
    return launchMain(intent).first
}

/** MainActivity after onboarding, with its controller, to recreate it as the system does on rotation. */
fun recreatableMain(): ActivityController<MainActivity> {
    PreferenceRepository.getInstance().isOnboardingDone = true
    TestServer.start()
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

val MainActivity.nav: NavController get() = Navigation.findNavController(this, R.id.main_navigation)

/** Taps a bottom navigation tab and returns the fragment it shows. */
fun MainActivity.tab(itemId: Int): Fragment {
    binding.bottomNavigation.selectedItemId = itemId
    idleUntil { nav.currentDestination?.id == itemId }
    return shown()
}

fun MainActivity.shown(): Fragment =
    supportFragmentManager.findFragmentById(R.id.main_navigation)!!.childFragmentManager.primaryNavigationFragment!!
