/*
 * Holds one departure entry as a mutable, Java-serializable data class; every parameter has a
 * default, so an instance can be built with no arguments and filled in field by field.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Defaults are empty strings, zero for both integers and true for isActivated; as a data class,
 * equality, hashCode and copy cover all twenty-four fields.
 */
data class DepartureTime(
    var vehicleId: String = "",
    var departureTime: Int = 0,
    var lineCode: String = "",
    var lineState: Int = 0,
    var roundedDepartureTime: String = "",
    var routeId: String = "",
    var routeCode: String = "",
    var stopCode: String = "",
    var timeStamp: String = "",
    var updatedTime: String = "",
    var lineNumber: String = "",
    var routeDescr: String = "",
    var routeDest: String = "",
    var route: String = "",
    var tripName: String = "",
    var GTFSTripId: String = "",
    var theoricTime: String = "",
    var tripStart: String = "",
    var online: String = "",
    var lineColor: String = "",
    var textColor: String = "",
    var vehicleCode: String = "",
    var lineName: String = "",
    var isActivated: Boolean = true
) : Serializable
