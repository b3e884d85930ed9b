package com.bratevio.buspamplona.model.domain

import com.google.android.gms.maps.model.Polyline

/**
 * Equality and hashing include the Polyline object as well as the id.
 */
data class PolylineInfo(
    val polyline: Polyline, // La polilínea dibujada
    val id: String          // El identificador asociado
)
