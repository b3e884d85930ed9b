/*
 * Point-of-sale record of nullable strings that default to empty; only COORD_Y and COORD_X are
 * mutable.
 */
package com.bratevio.buspamplona.model.domain

data class PointOfSale(
    val ID: String? = "",
    val LOCALIZADOR: String? = "",
    var COORD_Y: String? = "",
    var COORD_X: String? = "",
    val DIRECCION_POSTAL: String? = "",
    val HORARIO_LAB: String? = "",
    val HORARIO_FEST: String? = "",
    val HORARIO_SAB: String? = "",
    val NOMBRE: String? = ""
)
