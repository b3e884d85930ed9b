/*
 * Bundles line, trip, vehicle and timing fields into one Serializable record, with an extension
 * that trims its time text to hours and minutes.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class ArrivalTime(
    var lineId: Int = 0,
    var codLine: Int = 0,
    var lineIdWeb: String,
    var lineName: String = "",
    var directionId: Int = 0,
    var tripId: String? = "",
    var idExpedition: String? = "",
    var tripName: String = "",
    var realTime: String = "",
    var hour: String = "",
    var vehicle: Vehicle? = Vehicle(),
    var time: String = "",
    var occupation: Int? = 0,
    var lineColor: String? = "",
    var tripType: TripType,
    var isActivated: Boolean,
    var fechaHoraLlegada: String? = "",
    var segundos: Int? = null,
    var lineShape: String? = ""
) : Serializable

fun ArrivalTime.getTimeFormatted(): String =
    try {
        // Keeps only the text after the last space, so "day 10:05:30" becomes "10:05:30".
        val cuttedTime =
            if (time.contains(" ")) {
                time.split(" ").last()
            } else {
                time
            }
        val list = cuttedTime.split(":")
        // Drops seconds only when there are three or more colon parts: "10:05:30" gives "10:05",
        // while "10:05" stays as it is.
        if (list.size > 2) "${list[0]}:${list[1]}" else cuttedTime
    } catch (e: Exception) {
        // Any exception falls back to the untouched time.
        time
    }
