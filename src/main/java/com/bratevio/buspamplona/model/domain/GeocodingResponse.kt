/*
 * Holds a geocoding reply: a list of results and a status string.
 */
package com.bratevio.buspamplona.model.domain

data class GeocodingResponse(
    val results: List<ResultGeocoding>,
    val status: String
)
