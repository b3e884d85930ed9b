/*
 * Groups a result's location, its location_type label and a viewport.
 */
package com.bratevio.buspamplona.model.domain

data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
