package com.bratevio.buspamplona.model.domain

/**
 * One bus of a line: its direction ("I" or "V", as Route.SENTIDO) and where it is now.
 */
data class BusPosition(
    val sentido: String = "",
    val latitud: Double = 0.0,
    val longitud: Double = 0.0
)
