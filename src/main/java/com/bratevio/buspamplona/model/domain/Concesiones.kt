package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * A line serving a stop; ID_LINEA is the line's ID_LINEA. TREAL is "S" when it has real time.
 */
data class Concesiones(
    val ID_LINEA: Int = 0,
    val ID_CONCESION: Int = 0,
    val TREAL: String = ""
) : Serializable
