package com.bratevio.buspamplona.model.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Estimación de llegada de una línea a una parada concreta.
 * Agrupa los campos recibidos en PascalCase (leídos en camelCase) y los campos mutables
 * [lineColor] y [lineShape], que pueden asignarse después de crear el objeto.
 */
data class EstimatedArrivalResponse(
    @SerializedName("IdLinea") val idLinea: Int = 0,
    @SerializedName("IdTrayecto") val idTrayecto: Int = 0,
    @SerializedName("IdParada") val idParada: Int = 0,
    @SerializedName("Minutos") val minutos: Int = 0,
    @SerializedName("Hora") val hora: String = "",
    @SerializedName("SegundosLlegada") val segundosLlegada: Long = 0,
    @SerializedName("Tiempo") val tiempo: String = "",
    @SerializedName("EsTiempoReal") val esTiempoReal: String = "",
    @SerializedName("Linea") val linea: String = "",
    @SerializedName("Destino") val destino: String = "",
    @SerializedName("DestinoCorto") val destinoCorto: String = "",
    @SerializedName("Coche") val coche: Vehicle? = null,
    @SerializedName("IdLineaSae") val idLineaSae: Int = 0,
    @SerializedName("IdLineaWeb") val idLineaWeb: String = "",
    @SerializedName("CodParada") val codParada: Int = 0,
    @SerializedName("IdExpedicion") val idExpedicion: Int = 0,
    @SerializedName("TripId") val tripId: String = "",
    var lineColor: String = "",
    var lineShape: String? = ""
) : Serializable
