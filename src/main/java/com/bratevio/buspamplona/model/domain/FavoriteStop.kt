/*
 * Stores a bus stop as a Room table row, plus a favorite flag and a custom name.
 */
package com.bratevio.buspamplona.model.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Rows are keyed by ID_PARADA; defaults on every field give Kotlin a no-argument constructor.
 */
@Entity
data class FavoriteStop(
    @PrimaryKey var ID_PARADA: Int = 0,
    var DESC_PARADA: String = "",
    var COD_PARADA: Int = 0,
    var LATITUD: Double = 0.0,
    var LONGITUD: Double = 0.0,
    var CORRESPONDENCES: List<Connections>? = null,
    var isFavoriteStop: Boolean = false,
    var customizedStopName: String = "",
) : Serializable
