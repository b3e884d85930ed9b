/*
 * Describes one bus line as a Room entity keyed by ID_LINEA, with codes, descriptions, colours and
 * flags stored as columns. Every property has a default, so the class also has a no-argument
 * constructor, and Serializable lets instances go through Java serialization.
 */
package com.bratevio.buspamplona.model.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room maps each constructor property to a column of the Line table; only TEXT_COLOR and order
 * accept null.
 */
@Entity
data class Line(
    @PrimaryKey var ID_LINEA: Int = 0,
    var ID_ZONA: Int = 0,
    var ID_SUBZONA: Int = 0,
    var ID_GRUPO: Int = 0,
    var ID_LINEA_SAE: Int = 0,
    var ID_EXPLOTADORA: Int = 0,
    var ID_UNIDFISC: Int = 0,
    var ID_CONCESION: Int = 0,
    var COD_LINEA: String = "",
    var COD_LINEA_WEB: String = "",
    var DESC_LINEA: String = "",
    var DESC_REDUCIDA: String = "",
    var TIPO: String = "",
    var COLOR: String = "",
    var TEXT_COLOR: String? = "",
    var TIEMPO_AVISO: Int = 0,
    var FORMA: String = "",
    var EXPLOTADORA: String = "",
    var ADAPTADA: String = "",
    var TREAL: String = "",
    var order: Int? = null,
    var hasIncident: Boolean = false
): Serializable
