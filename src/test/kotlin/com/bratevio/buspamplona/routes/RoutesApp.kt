/*
 * Boots MainActivity under Robolectric against TestServer and gives the route tests helpers that
 * reach its fragments and drive the main looper. The mocked GoogleMap keeps every MarkerOptions
 * and PolylineOptions passed to addMarker and addPolyline in markers and polylines, so tests read
 * what a screen drew from those two lists. The init block's steps run in order: server, clock,
 * preferences and factories first, then the activity, then a fragment callback that hands the map
 * to each TrajectoryFragment and StopDetailFragment as its view is created. Every other helper
 * assumes that setup and works through host() and idle().
 */
package com.bratevio.buspamplona.routes

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.TestServer
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragment
import com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryFragment
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.junit.Assert.assertTrue
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.RETURNS_MOCKS
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app from MainActivity against the replacement server. Robolectric has no Play services, so
 * the map fragments of the lines tab get a stand-in map as soon as their view exists (what
 * getMapAsync hands them on a device), and the maps factories a stand-in delegate.
 */
class RoutesApp {
    /**
     * Filled by the addMarker answer below in call order and never cleared by this class, so tests
     * compare counts before and after an action rather than totals.
     */
    val markers = mutableListOf<MarkerOptions>()
    val polylines = mutableListOf<PolylineOptions>()
    val map: GoogleMap = mock(GoogleMap::class.java).also { map ->
        `when`(map.uiSettings).thenReturn(mock(UiSettings::class.java))
        // Each returned Marker reports the position of the options it was made from, so code that
        // reads marker.position gets the placed coordinate instead of a mock default.
        `when`(map.addMarker(any())).thenAnswer { call ->
            val options = call.getArgument<MarkerOptions>(0).also { markers.add(it) }
            mock(Marker::class.java).also { `when`(it.position).thenReturn(options.position) }
        }
        // Records the options, then answers with a fresh Polyline mock for each call.
        `when`(map.addPolyline(any())).thenAnswer { polylines.add(it.getArgument(0)); mock(Polyline::class.java) }
    }
    val main: MainActivity

    init {
        // Started before the activity is built, so the activity's first requests find it running.
        TestServer.start()
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // Robolectric's clock, which DateUtils.isToday reads
        // Stored before buildActivity, so the flag already holds at the activity's first lifecycle
        // call.
        PreferenceRepository.getInstance().isOnboardingDone = true
        // RETURNS_MOCKS makes every call on these mocks answer with another mock instead of null;
        // both are installed before the activity exists.
        BitmapDescriptorFactory.zza(mock(zzi::class.java, RETURNS_MOCKS))
        CameraUpdateFactory.zza(mock(ICameraUpdateFactoryDelegate::class.java, RETURNS_MOCKS))
        // setup() takes the activity through create, start, resume and visible, so main is already
        // resumed when assigned.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Registered on the nav host's child manager with recursive set to false, so only
        // fragments placed directly in the nav host get the map; each new view, also after
        // navigating back, is handed the same map again.
        host().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is TrajectoryFragment) f.onMapReady(map)
                if (f is StopDetailFragment) f.onMapReady(map)
            }
        }, false)
        // Three seconds of looping let the first screen's startup and its first answers settle
        // before any test acts.
        idle(3000)
    }

    fun host() = main.supportFragmentManager.findFragmentById(R.id.main_navigation) as NavHostFragment

    /**
     * The destination the nav host currently shows; !! throws if none is set.
     */
    fun current(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /**
     * Runs the main looper repeatedly for at least millis of wall time, sleeping 50 ms between
     * passes so background threads can post their results; with the default 200 that is about five
     * passes, and the final idle drains what was posted during the last sleep.
     */
    fun idle(millis: Long = 200) {
        val end = System.currentTimeMillis() + millis
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until the network answers have shown, for at most 10 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Checks the condition about every 100 ms; the assertion evaluates it once more, so a
        // failure reports the message what.
        while (!condition() && System.currentTimeMillis() < end) idle(100)
        assertTrue(what, condition())
    }

    fun openLinesTab(): Fragment {
        main.binding.bottomNavigation.selectedItemId = R.id.routesFragmentNavigation
        idle()
        return current()
    }

    /**
     * Lays the list out 1080 px wide and up to 20000 px tall so view holders exist for rows a real
     * screen would keep off-screen; !! throws if the row at position still got no holder.
     */
    fun rowOf(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The idle after the click lets a navigation or dialog it starts take effect before the caller
     * reads current().
     */
    fun tap(list: RecyclerView, position: Int) {
        rowOf(list, position).performClick()
        idle()
    }
}
