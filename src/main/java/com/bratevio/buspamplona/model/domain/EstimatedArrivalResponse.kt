package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Estimación de llegada de una línea a una parada concreta.
 * Agrupa los campos en PascalCase recibidos y los campos mutables
 * [lineColor] y [lineShape], que pueden asignarse después de crear el objeto.
 */
data class EstimatedArrivalResponse(
    val IdLinea: Int = 0,
    val IdTrayecto: Int = 0,
    val IdParada: Int = 0,
    val Minutos: Int = 0,
    val Hora: String = "",
    val SegundosLlegada: Long = 0,
    val Tiempo: String = "",
    val EsTiempoReal: String = "",
    val Linea: String = "",
    val Destino: String = "",
    val DestinoCorto: String = "",
    val Coche: Vehicle? = null,
    val IdLineaSae: Int = 0,
    val IdLineaWeb: String = "",
    val CodParada: Int = 0,
    val IdExpedicion: Int = 0,
    val TripId: String = "",
    var lineColor: String = "",
    var lineShape: String? = ""
) : Serializable
