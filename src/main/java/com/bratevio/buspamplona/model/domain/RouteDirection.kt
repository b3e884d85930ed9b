/*
 * Holds one direction of a route and its list of stops in a mutable, Serializable data class.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Only stops lacks a default value, and description is the only property that may be null.
 */
data class RouteDirection(
    var app: Int = 0,
    var mainRoute: Int = 0,
    var code: String = "",
    var directionId: String = "",
    var bunching: Int = 0,
    var lineId: Int = 0,
    var description: String? = "",
    var active: Int = 0,
    var google: Int = 0,
    var executor: Int = 0,
    var name: String = "",
    var id: Int = 0,
    var stops: MutableList<StopDirection>
) : Serializable
