/*
 * Mutable record for a direction, holding its route directions plus display and identity fields,
 * storable through Java serialization.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Only routes must be given; every other field defaults to empty or zero.
 */
data class Direction(
    var routes: List<RouteDirection>,
    var code: String = "",
    var color: String = "",
    var executor: Int = 0,
    var name: String = "",
    var description: String = "",
    var id: Int = 0,
    var type: Int = 0,
    var textColor: String = "",
    var url: String = ""
) : Serializable
