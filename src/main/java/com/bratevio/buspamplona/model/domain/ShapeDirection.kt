/*
 * Mutable record of coordinates and integer fields, all zero by default, Java-serializable.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class ShapeDirection(
    var sequence: Int = 0,
    var shapeId: Int = 0,
    var lon: Double = 0.0,
    var id: Int = 0,
    var lat: Double = 0.0
) : Serializable
