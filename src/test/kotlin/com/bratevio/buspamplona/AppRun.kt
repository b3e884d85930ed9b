/*
 * Drives the launcher under Robolectric with native graphics on a 411x891 dp screen. The splash
 * runs on the paused main looper, moved on by a fake clock, and onboarding is marked done so that
 * MainActivity opens its normal screen. MainActivity is built from the exact intent the splash
 * started, then its window's decor view is drawn into a bitmap and its visible texts are gathered
 * by a depth-first walk.
 */
package com.bratevio.buspamplona

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B test -Dtest=AppRun`): starts the replacement server, runs the launcher activity
 * and then the activity it opens, and shows what the screen holds: target/screen.png and the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppRun {

    @Test
    fun start() {
        TestServer.start()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Advancing the looper's clock by three seconds lets the splash's delayed work run and
        // start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        PreferenceRepository.getInstance().isOnboardingDone = true
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Answers from the server arrive on other threads, so real time passes in 100 ms steps,
        // about three seconds in all, and the looper is drained after each step.
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screen.file", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${main.javaClass.simpleName}: ${file.absolutePath}")
        texts(root).forEach { println("  text: $it") }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped together with all its children, blank texts are dropped, and
        // views that are neither text nor groups add nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
