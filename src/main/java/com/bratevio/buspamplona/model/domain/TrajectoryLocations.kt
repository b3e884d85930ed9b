/*
 * Stores one shape point with latitude and longitude kept as strings.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class TrajectoryLocations(
    var lat: String,
    var lon: String
) : Serializable
