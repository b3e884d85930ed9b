/*
 * Robolectric tests that launch MainActivity against TestServer and check what the home tab does
 * with stops, points of sale, lines, incidents, location permission and favourites. mapStandIn
 * runs before each test, so every marker the app adds lands in markers with a working tag.
 * startApp then prepares preferences and Room, and hooks HomeFragment's view creation so
 * onMapReady receives the same map. Tests drive the app through listeners captured from that map,
 * replayed permission answers and dialogs read back from fragment managers. closeStandIn has to
 * run after each test because the static mocks are tied to the test thread.
 */
package com.bratevio.buspamplona.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.TestServer
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.databinding.CustomInfoWindowBinding
import com.bratevio.buspamplona.databinding.FavoriteStopSheetListRowBinding
import com.bratevio.buspamplona.model.domain.EstimatedArrivalResponse
import com.bratevio.buspamplona.model.domain.FavoriteStop
import com.bratevio.buspamplona.model.domain.IncidentEntity
import com.bratevio.buspamplona.model.domain.PointOfSale
import com.bratevio.buspamplona.model.domain.Stop
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.ui.MainActivity
import com.bratevio.buspamplona.ui.custom_views.GenericDialog
import com.bratevio.buspamplona.ui.custom_views.PointsOfSaleDialog
import com.bratevio.buspamplona.ui.home.HomeFragment
import com.bratevio.buspamplona.ui.home.HomeViewModel
import com.bratevio.buspamplona.ui.home.stops_favorites.FavoriteFragment
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.MockedStatic
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The home tab's jobs from the app's start: MainActivity shows HomeFragment, the start destination, against the
 * replacement server. Play services are missing here, so the map is a stand-in: the test hands HomeFragment its
 * onMapReady as soon as the view exists, then the marker and info-window callbacks that the app set on it. The Maps
 * SDK's static factories (camera updates, marker icons) need Play services as well and answer null.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Opened in mapStandIn and closed in closeStandIn. A static mock left open on this thread
     * would make the next test's mockStatic fail. While it is open, calls can be verified, as the
     * zoom check does.
     */
    private lateinit var cameraUpdates: MockedStatic<CameraUpdateFactory>
    private lateinit var markerIcons: MockedStatic<BitmapDescriptorFactory>
    /**
     * One map per test instance. Every addMarker call goes through the answer set in mapStandIn,
     * and every listener or adapter the fragment sets is read back from it with captors.
     */
    private val map = mock(GoogleMap::class.java)
    /**
     * Holds each marker the app added, in call order. Tests tell stops from points of sale only by
     * the type of the marker's tag.
     */
    private val markers = mutableListOf<Marker>()
    /**
     * Kept so that teardown can pause, stop and destroy the activity that startApp built.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var home: HomeFragment

    @Before
    fun mapStandIn() {
        cameraUpdates = mockStatic(CameraUpdateFactory::class.java)
        markerIcons = mockStatic(BitmapDescriptorFactory::class.java)
        // Each addMarker call returns a new Marker mock. Its tag reads back whatever the app last
        // set, and its position is copied from the MarkerOptions passed in.
        `when`(map.addMarker(any())).thenAnswer { call ->
            val options = call.getArgument<MarkerOptions>(0)
            val marker = mock(Marker::class.java)
            var tag: Any? = null
            // The tag setter returns nothing, so it can only be stubbed with doAnswer. The answer
            // writes into the local variable that the getter below reads.
            doAnswer { tag = it.getArgument(0); null }.`when`(marker).tag = any()
            // thenAnswer reads the variable on every call, so a tag set after this stub is still
            // seen. thenReturn would have fixed the value at null.
            `when`(marker.tag).thenAnswer { tag }
            `when`(marker.position).thenReturn(options.position)
            markers.add(marker)
            marker
        }
    }

    @After
    fun closeStandIn() {
        // A finished test's activity is destroyed, so its view model's answers can't reach the next test.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        cameraUpdates.close()
        markerIcons.close()
        // One test stops TestServer to make arrivals fail. Starting it here leaves it running for
        // the next test.
        TestServer.start()
    }

    /**
     * Order matters here. The server and any favourite must exist, the callback must be registered
     * and the preferences written before setup() creates the activity, because all of them are
     * read while it starts.
     */
    private fun startApp(favourite: FavoriteStop? = null, locationErrorShown: Boolean = true) {
        TestServer.start()
        favourite?.let { stop -> inRoom { favoriteStopsDao().insert(stop) } }
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // The true argument makes the callback recursive. HomeFragment lives in the
        // NavHostFragment's child manager, not the activity's own, so without it the callback
        // would never fire.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                    // Runs synchronously inside view creation, so the fragment has its map before
                    // any test code runs.
                    if (f is HomeFragment) f.onMapReady(map)
                }
            }, true
        )
        // initialize must come before the writes that follow. Those writes set the state that
        // MainActivity reads once setup() starts it.
        PreferenceRepository.getInstance().initialize(RuntimeEnvironment.getApplication())
        PreferenceRepository.getInstance().isOnboardingDone = true
        PreferenceRepository.getInstance().isPrimeraEjecucion = false
        // The location tests pass false and expect the error dialog on a refusal. Every other test
        // leaves this true.
        PreferenceRepository.getInstance().isNoPermissionAllowed = locationErrorShown
        PreferenceRepository.getInstance().tokenCIT = null
        main = controller.setup().get()
        host = main.supportFragmentManager.findFragmentById(R.id.main_navigation) as NavHostFragment
        // first throws if the start destination did not produce a HomeFragment.
        home = host.childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    /**
     * Runs the query on a new thread and joins it, because Room by default rejects queries on the
     * main thread. Each call opens and closes its own instance of the same database file the app
     * uses. The result is read only after join, so the thread's write is visible.
     */
    private fun <T> inRoom(query: AppDatabase.() -> T): T {
        var result: T? = null
        Thread {
            val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "app_database").build()
            result = db.query()
            db.close()
        }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun stopMarkers() = markers.filter { it.tag is Stop }

    /**
     * ArgumentCaptor.value gives the last captured listener. If the fragment set one again, for
     * example after a second onMapReady, the tap goes to the newest one.
     */
    private fun tap(marker: Marker) {
        val listener = ArgumentCaptor.forClass(GoogleMap.OnMarkerClickListener::class.java)
        verify(map, atLeastOnce()).setOnMarkerClickListener(listener.capture())
        listener.value.onMarkerClick(marker)
    }

    /**
     * Replays the activity's last permission request with a result for each permission. Coarse
     * location gets coarse and every other permission gets result, so answerLocation(DENIED,
     * coarse = GRANTED) refuses fine location and grants approximate location. This needs an
     * earlier request, or lastRequestedPermission is null. Idling afterwards runs the dialogs and
     * map calls posted in response.
     */
    private fun answerLocation(result: Int, coarse: Int = result) {
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) {
                if (request.requestedPermissions[it] == Manifest.permission.ACCESS_COARSE_LOCATION) coarse else result
            })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the most recently added dialog of type T, or null. Home dialogs sit in the host's
     * child manager. Activity-level dialogs need main.supportFragmentManager passed in.
     */
    private inline fun <reified T : DialogFragment> dialog(fm: FragmentManager = host.childFragmentManager) =
        fm.fragments.filterIsInstance<T>().lastOrNull()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private val destination get() = host.navController.currentDestination?.id

    /**
     * Tests look for ID_PARADA 3. The sheet shows customizedStopName rather than DESC_PARADA.
     */
    private val castillo = FavoriteStop(ID_PARADA = 3, DESC_PARADA = "Plaza del Castillo", COD_PARADA = 103,
        LATITUD = 42.8183, LONGITUD = -1.6436, isFavoriteStop = true, customizedStopName = "Mi parada")

    @Test
    fun stopsAreFetchedCachedAndDrawnWithFavouritesMarked() {
        startApp(favourite = castillo)
        // Drawing waits on the server response, so the test polls until stop markers appear.
        idleUntil { stopMarkers().isNotEmpty() }

        val stops = stopMarkers().map { it.tag as Stop }
        assertTrue(stops.size > 3)
        assertEquals(listOf(3), stops.filter { it.isFavoriteStop }.map { it.ID_PARADA })
        // Compared as sets, so the order of the markers and of the Room rows doesn't matter.
        assertEquals(stops.map { it.ID_PARADA }.toSet(), inRoom { stopsDao().getStops() }.map { it.ID_PARADA }.toSet())
    }

    @Test
    fun pointOfSaleTapShowsItsDialogWhoseActionOpensGoogleMaps() {
        startApp()
        idleUntil { markers.any { it.tag is PointOfSale } }
        val sale = markers.first { it.tag is PointOfSale }
        val pointOfSale = sale.tag as PointOfSale
        // Latitude comes from COORD_Y. The tolerance only absorbs parsing to double.
        assertEquals(pointOfSale.COORD_Y!!.toDouble(), sale.position.latitude, 1e-9)

        tap(sale)
        // Idles so the click handler can show PointsOfSaleDialog.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = dialog<PointsOfSaleDialog>()!!.requireDialog()
        assertEquals(pointOfSale.NOMBRE, shown.text(R.id.point_of_sale_name))
        assertEquals(pointOfSale.DIRECCION_POSTAL, shown.text(R.id.point_of_sale_direction))
        assertEquals(pointOfSale.HORARIO_LAB, shown.text(R.id.point_of_sale_schedule_workdays))

        shown.findViewById<View>(R.id.bAccept).performClick()
        val maps = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The view intent's data carries COORD_Y,COORD_X in that order, that is, latitude before
        // longitude.
        assertTrue(maps.dataString!!.contains("${pointOfSale.COORD_Y},${pointOfSale.COORD_X}"))
    }

    @Test
    fun stopTapShowsUpToThreeArrivalsAndTheWindowOpensStopDetail() {
        startApp()
        idleUntil { stopMarkers().isNotEmpty() }
        // The server's stops must include ID_PARADA 1, or first throws.
        val marker = stopMarkers().first { (it.tag as Stop).ID_PARADA == 1 }

        tap(marker)
        // The tap ends either by navigating straight to stop detail or by setting an info window
        // adapter. runCatching turns a verify that hasn't happened yet into false, so the loop
        // waits for whichever comes first.
        idleUntil { destination == R.id.stopDetailFragment || runCatching { verify(map).setInfoWindowAdapter(any()) }.isSuccess }
        if (destination != R.id.stopDetailFragment) {
            // The server had arrivals at this hour: the window shows them, and a tap on it opens the stop.
            val adapter = ArgumentCaptor.forClass(GoogleMap.InfoWindowAdapter::class.java)
            verify(map).setInfoWindowAdapter(adapter.capture())
            verify(marker).showInfoWindow()
            // getInfoContents must return a view for a marker that has arrivals. Binding it gives
            // typed access to the window's fields.
            val window = CustomInfoWindowBinding.bind(adapter.value.getInfoContents(marker)!!)
            assertEquals("Plaza de las Merindades", window.infoText.text.toString())
            assertTrue(window.time.text.isNotEmpty())
            val click = ArgumentCaptor.forClass(GoogleMap.OnInfoWindowClickListener::class.java)
            verify(map).setOnInfoWindowClickListener(click.capture())
            click.value.onInfoWindowClick(marker)
        }
        assertEquals(R.id.stopDetailFragment, destination)
        // Stop detail gets the tapped stop as a Serializable under the key "Stop".
        assertEquals(1, (host.navController.currentBackStackEntry!!.arguments!!.getSerializable("Stop") as Stop).ID_PARADA)
    }

    @Test
    fun linesAreCachedInRoomInTheServerOrder() {
        startApp()
        idleUntil { inRoom { linesDao().getLines() }.isNotEmpty() }

        val lines = inRoom { linesDao().getLines() }
        // Sorting the order values and comparing them to 0..n-1 checks that each position appears
        // exactly once.
        assertEquals(lines.indices.toList(), lines.map { it.order }.sortedBy { it })
    }

    @Test
    fun citIncidentsShowTheHomeDialogOnceAndTheBellBadge() {
        startApp()
        idleUntil { dialog<IncidentDialogFragment>() != null }

        val shown = dialog<IncidentDialogFragment>()!!
        val incidents = shown.requireArguments().getParcelableArrayList("incidents", IncidentEntity::class.java)!!
        assertTrue(incidents.isNotEmpty() && incidents.all { it.showAlert && it.showHome })
        // Room holds more incident rows than the dialog shows, so some stored incidents didn't
        // meet the showAlert and showHome filter.
        assertTrue(inRoom { openHelper.readableDatabase.query("SELECT * FROM incidents").count } > incidents.size)
        assertFalse(PreferenceRepository.getInstance().shouldShowHomeIncidents)
        // The bell flag is set asynchronously, so the test waits for it before checking the icon.
        idleUntil { PreferenceRepository.getInstance().hasActiveIncidents }
        assertEquals(R.drawable.ic_alert_badget,
            shadowOf(main.binding.mainBar.menu.findItem(R.id.item_bell).icon).createdFromResId)

        // Closing it reloads the local incidents, and while shouldShowHomeIncidents is off no dialog opens again.
        shown.dismiss()
        // Gives work that runs outside the main looper time to finish before the looper is idled.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog<IncidentDialogFragment>())
    }

    @Test
    fun refusedLocationShowsErrorLocationOnlyOnce() {
        startApp(locationErrorShown = false)
        answerLocation(PackageManager.PERMISSION_DENIED)
        // The location error lives in the activity's fragment manager, not the host's.
        val error = dialog<GenericDialog>(main.supportFragmentManager)!!
        assertEquals(main.getString(R.string.error_location), error.requireDialog().text(R.id.tvMsg))
        error.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // Calling onMapReady again makes the fragment request location a second time. A second
        // refusal in the same run must show no dialog.
        home.onMapReady(map)
        answerLocation(PackageManager.PERMISSION_DENIED)
        assertNull(dialog<GenericDialog>(main.supportFragmentManager))
    }

    @Test
    fun grantedLocationZoomsToTheLastFixAndTheLayersButtonTogglesSatellite() {
        // Play services location is missing too: the device's last fix is handed back by a stand-in client.
        val fix = Location("gps").apply { latitude = 42.8130; longitude = -1.6450 }
        val client = mock(FusedLocationProviderClient::class.java)
        `when`(client.lastLocation).thenReturn(Tasks.forResult(fix))
        // use closes the static mock when the block ends. The app must get its location client
        // while the mock is open, so startApp and the permission answer both run inside the block.
        mockStatic(LocationServices::class.java).use { location ->
            location.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Activity::class.java)) }
                .thenReturn(client)
            startApp()
            // Without this grant, permission checks made through the shadow application would
            // still report fine location as missing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            answerLocation(PackageManager.PERMISSION_GRANTED)
        }

        verify(map).isMyLocationEnabled = true
        // Checks that the camera was moved to the fix at zoom 17.
        cameraUpdates.verify { CameraUpdateFactory.newLatLngZoom(LatLng(fix.latitude, fix.longitude), 17f) }
        // The layers button reads the current map type. With it stubbed to normal, one click
        // should switch to satellite.
        `when`(map.mapType).thenReturn(GoogleMap.MAP_TYPE_NORMAL)
        home.requireView().findViewById<View>(R.id.layers).performClick()
        verify(map).mapType = GoogleMap.MAP_TYPE_SATELLITE
    }

    @Test
    fun approximateLocationAloneIsUsedWithoutTheErrorDialog() {
        val client = mock(FusedLocationProviderClient::class.java)
        // The location carries only default coordinates. The test checks that location is enabled,
        // not where the camera goes.
        `when`(client.lastLocation).thenReturn(Tasks.forResult(Location("network")))
        mockStatic(LocationServices::class.java).use { location ->
            location.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Activity::class.java)) }
                .thenReturn(client)
            startApp(locationErrorShown = false)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            // Fine location is refused and approximate location granted. Approximate alone must
            // count as enough.
            answerLocation(PackageManager.PERMISSION_DENIED, coarse = PackageManager.PERMISSION_GRANTED)
        }

        assertNull(dialog<GenericDialog>(main.supportFragmentManager))
        verify(map).isMyLocationEnabled = true
    }

    @Test
    fun favouritesSheetListsTheSavedStopsAndARowOpensStopDetail() {
        startApp(favourite = castillo)
        // The favourites sheet is a child of HomeFragment. last picks the newest instance if more
        // than one was added.
        val sheet = home.childFragmentManager.fragments.filterIsInstance<FavoriteFragment>().last()
        idleUntil { sheet.binding.listSheetFavorites.childCount > 0 }

        val row = FavoriteStopSheetListRowBinding.bind(sheet.binding.listSheetFavorites.getChildAt(0))
        assertEquals("Mi parada", row.textLineName.text.toString())
        row.lineContent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.stopDetailFragment, destination)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(3, (args.getSerializable("Stop") as Stop).ID_PARADA)
        // A row in the sheet opens stop detail with isFromHome set to false.
        assertFalse(args.getBoolean("isFromHome"))
    }

    @Test
    fun minimumVersionGateRunsAtResumeAndStopsWhereFirebaseIsNotConfigured() {
        startApp()

        // The app starts FirebaseApp from its resources, which hold no Firebase project, so the gate returns
        // before Remote Config and no update dialog blocks the home tab.
        assertTrue(FirebaseApp.getApps(main).isEmpty())
        // appUpdater exists, which shows the gate was set up at resume even though it did nothing.
        assertNotNull(home.appUpdater)
        assertNull(dialog<DialogFragment>(main.supportFragmentManager))
    }

    // The rules the jobs rest on.

    private fun arrival(line: String, seconds: Long) = EstimatedArrivalResponse(idLineaWeb = line, segundosLlegada = seconds)

    @Test
    fun infoWindowDropsNightLinesOverAnHourAndKeepsTheThreeSoonest() {
        startApp()
        idleUntil { stopMarkers().isNotEmpty() }
        val marker = stopMarkers().first()
        tap(marker)
        // Scoped to home, so the provider returns the same view model the fragment observes.
        val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]

        // Sets the event directly, bypassing the server. N1 at 3700 s is a night line over an
        // hour, so it is dropped. The rest sort as 4 (30 s, shown as now), 2 (600 s, 10 min) and 9
        // (4000 s, 66 min). That fills the window's three slots.
        viewModel._estimatesTimes.value = HomeViewModel.EstimatedTimesViewModelEvents.GetEstimatedTimes(listOf(
            arrival("N1", 3700), arrival("9", 4000), arrival("4", 30), arrival("2", 600)))
        val adapter = ArgumentCaptor.forClass(GoogleMap.InfoWindowAdapter::class.java)
        verify(map).setInfoWindowAdapter(adapter.capture())
        val window = CustomInfoWindowBinding.bind(adapter.value.getInfoContents(marker)!!)
        assertEquals(listOf("4", "2", "9"), listOf(window.lineId1, window.lineId2, window.lineId3).map { it.text.toString() })
        assertEquals(main.getString(R.string.value_now), window.time.text.toString())
        assertEquals("10 min", window.time2.text.toString())
        assertEquals("66 min", window.time3.text.toString())

        // Nothing left after the rule: the stop detail opens instead of a window.
        viewModel._estimatesTimes.value = HomeViewModel.EstimatedTimesViewModelEvents.GetEstimatedTimes(listOf(arrival("N1", 3700)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.stopDetailFragment, destination)
    }

    @Test
    fun whenArrivalsFailAStopTapOpensStopDetail() {
        startApp()
        idleUntil { stopMarkers().isNotEmpty() }
        // Stops the server only after the stops are drawn, so only the arrivals request fails.
        TestServer.stop()
        val marker = stopMarkers().first { (it.tag as Stop).ID_PARADA == 3 }

        tap(marker)
        idleUntil { destination == R.id.stopDetailFragment }
        assertEquals(R.id.stopDetailFragment, destination)
    }

    @Test
    fun withoutFavouritesTheSheetIsHidden() {
        startApp()
        idleUntil { stopMarkers().isNotEmpty() }
        // The behavior attached to informationLayout. With no favourite saved, it must stay
        // hidden.
        val sheet = BottomSheetBehavior.from(home.requireView().findViewById<View>(R.id.informationLayout))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
    }
}
