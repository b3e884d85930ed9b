/*
 * Holds one bus stop as a Room-stored, Serializable record, with its identifiers, municipality,
 * operator, zone, UTM and latitude/longitude position, optional nested lists and a favourite flag,
 * plus an extension that joins its code and name into one searchable text.
 */
package com.bratevio.buspamplona.model.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Rows are keyed by ID_PARADA; every property has a default, so a Stop can be built with no
 * arguments and filled in afterwards.
 */
@Entity
data class Stop(
    @PrimaryKey var ID_PARADA: Int = 0,
    var DESC_PARADA: String = "",
    var COD_PARADA: Int = 0,
    var ID_GRUPO: Int = 0,
    var ID_MUNICIPIO: Int = 0,
    var MUNICIPIO: String = "",
    var EXPLOTADORA: String = "",
    var ID_ZONA: Int = 0,
    var ID_EXPLOTADORA: Int = 0,
    var UTMX: Int = 0,
    var UTMY: Int = 0,
    var LATITUD: Double = 0.0,
    var LONGITUD: Double = 0.0,
    var ID_SUBZONA: Int = 0,
    var CONCESIONES: List<Concesiones>? = null,
    var CORRESPONDENCES: List<Connections>? = null,
    var isFavoriteStop: Boolean = false
) : Serializable

/**
 * The stop's code and name as one text, e.g. "123 - Plaza", which the stop search filters on.
 */
fun Stop.toStopCodeAndName(): String = "$COD_PARADA - $DESC_PARADA"
