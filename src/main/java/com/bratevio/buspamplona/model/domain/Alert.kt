/*
 * Pairs the estadoservicio string with a list of AlertItem entries.
 */
package com.bratevio.buspamplona.model.domain

data class Alert (
    val estadoservicio: String,
    val agenda: List<AlertItem>
)
