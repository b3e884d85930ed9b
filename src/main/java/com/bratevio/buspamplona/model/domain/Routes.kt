/*
 * Holds one line's data and its list of Route values in an immutable, Serializable data class
 * mapped with Gson.
 */
package com.bratevio.buspamplona.model.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson can build an
 * instance from it, and keys missing from the JSON keep these defaults.
 */
data class Routes(
    val ID_GRUPO: Int = 0,
    val ID_LINEA: Int = 0,
    val ID_LINEA_SAE: Int = 0,
    val ID_EXPLOTADORA: Int = 0,
    val ID_UNIDFISC: Int = 0,
    val ID_CONCESION: Int = 0,
    val COD_LINEA: String = "",
    val COD_LINEA_WEB: String = "",
    val DESC_LINEA: String = "",
    val DESC_REDUCIDA: String = "",
    val COLOR: String = "",
    val TEXT_COLOR: String = "",
    val TIEMPO_AVISO: Int = 0,
    val FORMA: String = "",
    val EXPLOTADORA: String = "",
    val ADAPTADA: String = "",
    val TREAL: String = "",
    val CIRCULAR: String = "",
    @SerializedName("Trayectos") val trayectos: List<Route> = emptyList()
) : Serializable
