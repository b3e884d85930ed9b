/*
 * Holds one stop on a route as a mutable java.io.Serializable value, with its coordinates,
 * metadata, path shapes and optional departure times.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Only shapes lacks a default, so every constructor call must pass it; departureTimes defaults to
 * null rather than an empty list.
 */
data class StopDirection(
    var totemType: Int = 0,
    var stopSequence: Int = 0,
    var code: String = "",
    var distance: Double = 0.0,
    var city: String = "",
    var timezone: String = "",
    var latitude: Double = 0.0,
    var description: String = "",
    var type: Int = 0,
    var url: String = "",
    var reference: Int = 0,
    var executor: Int = 0,
    var shapes: List<ShapeDirection>,
    var name: String = "",
    var zoneId: String = "",
    var shapesStopId: Int = 0,
    var id: Int = 0,
    var longitude: Double = 0.0,
    var departureTimes: List<DepartureTime>? = null,
) : Serializable {
}
