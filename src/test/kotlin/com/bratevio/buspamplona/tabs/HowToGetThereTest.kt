/*
 * Tests the how-to-get-there tab: filling origin and destination, taking the destination from a
 * simulated GPS fix once location permission is granted, and the ACTION_VIEW transit directions
 * intent the plan button starts. transitDirections builds the expected URI the same way for both
 * tests, appending the location_suffix string to each place and URI-encoding it. Fine location is
 * denied again after each test.
 */
package com.bratevio.buspamplona.tabs

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import com.bratevio.buspamplona.R
import com.bratevio.buspamplona.idleUntil
import com.bratevio.buspamplona.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HowToGetThereTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun denyLocation() = shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Looks the view up in the shown fragment's view; requireView throws if that fragment has no
     * view.
     */
    private fun MainActivity.field(id: Int) = shown().requireView().findViewById<AutoCompleteTextView>(id)
    private fun MainActivity.view(id: Int) = shown().requireView().findViewById<View>(id)

    private fun MainActivity.transitDirections(origin: String, destination: String) = getString(R.string.location_suffix).let {
        "https://www.google.com/maps/dir/?api=1&origin=${Uri.encode("$origin$it")}" +
            "&destination=${Uri.encode("$destination$it")}&travelmode=transit"
    }

    @Test
    fun planTripOpensTransitDirectionsFromASuggestionToTheGpsPosition() {
        val main = startMain()
        main.tab(R.id.howToGetThereFragmentNavigation)
        // The first suggestion serves as origin.
        val suggestion = main.resources.getStringArray(R.array.suggestions)[0]
        main.field(R.id.addressOriginEditText).setText(suggestion)

        main.view(R.id.button_localize_destination).performClick()
        // Without permission the first tap only requests fine location, exactly one permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.view(R.id.button_localize_destination).performClick()
        val locationManager = main.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // After granting, the second tap waits for a fix, and the simulated GPS location delivers
        // it.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 42.8; longitude = -1.64 })
        // The field shows the your-location text, while the intent below carries the coordinates
        // as "42.8, -1.64".
        idleUntil { main.field(R.id.addressDestinationEditText).text.toString() == main.getString(R.string.your_ubication) }

        main.view(R.id.btn_plan_trip).performClick()
        val maps = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // With no maps app registered, the intent is not tied to a package.
        assertNull(maps.`package`)
        assertEquals(main.transitDirections(suggestion, "42.8, -1.64"), maps.dataString)
    }

    @Test
    fun planTripWaitsForBothFieldsAndPrefersTheMapsApp() {
        // Registering an activity that handles VIEW with https makes the plan button address the
        // intent to that package.
        val mapsApp = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(mapsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mapsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val main = startMain()
        main.tab(R.id.howToGetThereFragmentNavigation)
        // Takes the first two suggestions; fails if the array holds fewer.
        val (origin, destination) = main.resources.getStringArray(R.array.suggestions)
        main.field(R.id.addressOriginEditText).setText(origin)
        // The button stays disabled while only one field is filled.
        assertFalse(main.view(R.id.btn_plan_trip).isEnabled)

        main.field(R.id.addressDestinationEditText).setText(destination)
        main.view(R.id.btn_plan_trip).performClick()
        val maps = shadowOf(main).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        assertEquals(main.transitDirections(origin, destination), maps.dataString)
        // Planning clears the form, so the button is disabled again.
        assertFalse(main.view(R.id.btn_plan_trip).isEnabled)

        // The cleared form takes the same two places again for the next trip.
        main.field(R.id.addressOriginEditText).setText(origin)
        main.field(R.id.addressDestinationEditText).setText(destination)
        main.view(R.id.btn_plan_trip).performClick()
        assertEquals(main.transitDirections(origin, destination), shadowOf(main).nextStartedActivity.dataString)
    }
}
