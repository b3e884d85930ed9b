/*
 * Plain immutable pair of latitude and longitude values held as doubles.
 */
package com.bratevio.buspamplona.model.domain

data class Location(
    val lat : Double,
    val lng: Double
)
