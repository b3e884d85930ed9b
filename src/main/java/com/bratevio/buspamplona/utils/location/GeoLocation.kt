/*
 * Exposes one fixed reference point, as a map LatLng and as a Location, together with a distance
 * limit, and on construction asks the fused location provider for the device's last known
 * location.
 */
package com.bratevio.buspamplona.utils.location

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

class GeoLocation(
    activity: Activity,
    delegate: LocationDelegate
) {
    private var fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    companion object {
        private const val lat = 42.812639
        private const val lng = -1.645631
        val maxDistanceToReference = 10000
        val latLngReference = LatLng(lat, lng)
        // Copies the same coordinates into a Location, which lets Location methods such as
        // distanceTo measure from the reference point.
        val locationReference = Location("").apply {
            latitude = lat
            longitude = lng
        }
    }

    init {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
        }
    }
}
