/*
 * Holds one route as Gson reads it, with each upper-case property taken from the JSON key of the
 * same name, and Serializable so Java serialization can write it.
 */
package com.bratevio.buspamplona.model.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any absent key keeps
 * its default.
 */
data class Route(
    val ID_GRUPO: Int = 0,
    val ID_LINEA: Int = 0,
    val ID_LINEA_SAE: Int = 0,
    val ID_TRAYECTO: Int = 0,
    val DESC_TRAYECTO: String = "",
    val COD_LINEA_WEB: String = "",
    val DESC_REDUCIDA: String = "",
    val PRINCIPAL: String = "",
    val SENTIDO: String = "",
    val INI_TRAYECTO: Int = 0,
    val FIN_TRAYECTO: Int = 0,
    val FORMA: String = "",
    val EXPLOTADORA: String = "",
    val ADAPTADA: String = "",
    val TREAL: String = "",
    val CIRCULAR: String = "",
    @SerializedName("TrayectosDet") val trayectosDet: MutableList<RouteDetail> = mutableListOf()
) : Serializable
