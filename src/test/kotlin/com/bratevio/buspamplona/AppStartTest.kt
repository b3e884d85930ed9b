/*
 * Checks start-up. After three fake seconds the splash must have started MainActivity, which must
 * open on the home destination of its navigation graph. Selecting the routes item of the bottom
 * navigation must then move the nav controller to the routes destination. The onboarding flag is
 * set before MainActivity is built, and the looper is drained after each step so navigation has
 * settled before each assert.
 */
package com.bratevio.buspamplona

import android.os.Looper
import androidx.navigation.Navigation
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenActivity
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensTheHomeTabAndATabTapShowsItsScreen() {
        TestServer.start()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        PreferenceRepository.getInstance().isOnboardingDone = true
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = Navigation.findNavController(main, R.id.main_navigation)
        assertEquals(R.id.homeFragmentNavigation, navController.currentDestination?.id)

        main.binding.bottomNavigation.selectedItemId = R.id.routesFragmentNavigation
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.routesFragmentNavigation, navController.currentDestination?.id)
    }
}
