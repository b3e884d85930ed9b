/*
 * Pairs a shape id with the list of points forming it.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class TrajectoryShape(
    var shapeId: String,
    var shape: List<TrajectoryLocations>
) : Serializable
