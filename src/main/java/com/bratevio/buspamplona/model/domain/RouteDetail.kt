/*
 * Holds one stop entry of a route's detail list, filled by Gson like Route.
 */
package com.bratevio.buspamplona.model.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RouteDetail(
    @SerializedName("Parada") val parada: Stop? = Stop(),
    val ID_GRUPO: Int = 0,
    val ID_LINEA: Int = 0,
    val ID_TRAYECTO: Int = 0,
    val SECUENCIA: Int = 0,
    val ID_PARADA: Int = 0,
    val SUBE_BAJA: Int = 0,
    val NKM_ORIGEN: Double = 0.0
) : Serializable
