/*
 * One arrival at a stop for a line: arrival time, occupancy, destination and last-stop flag;
 * Serializable so it passes whole.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class InfoOccupancyModel(
    val codLinea: String,
    val codExpedicion: String?,
    var lineName: String? = "",
    val stopSequence: Int?,
    val ocupacionParada: Int?,
    var fechaHoraLlegada: String,
    val nombreParada: String,
    val destinoExpedicion: String,
    val codVehiculo: String?,
    val esUltimaParada: Boolean,
) : Serializable
