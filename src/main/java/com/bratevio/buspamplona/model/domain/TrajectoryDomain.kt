/*
 * Carries a route's names, colors, stops and shapes, with defaults for every field so it can be
 * built empty.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class TrajectoryDomain(
    var routeLongName: String = "",
    var routeShortName: String = "",
    var routeColor: String = "",
    var routeTextColor: String = "",
    var stops: List<TrajectoryStop> = mutableListOf(),
    var shapes: List<TrajectoryShape> = mutableListOf()
) : Serializable
