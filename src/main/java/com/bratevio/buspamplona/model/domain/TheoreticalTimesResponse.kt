/*
 * Holds one theoretical arrival record (line, stop, destination, arrival time) as a
 * java.io.Serializable object; only fechaHoraLlegada can be reassigned.
 */
package com.bratevio.buspamplona.model.domain

data class TheoreticalTimesResponse(
    val codLinea: String,
    val codExpedicion: String?,
    val stopSequence: Int?,
    val ocupacionParada: Int?,
    var fechaHoraLlegada: String,
    val nombreParada: String,
    val destinoExpedicion: String,
    val codVehiculo: String?,
    val esUltimaParada: Boolean,
    val lineShape: String
) : java.io.Serializable
