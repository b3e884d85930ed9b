/*
 * Wraps a list of Place entries, the only field of this response.
 */
package com.bratevio.buspamplona.model.domain

data class GooglePlacesResponse(
    val results: List<Place>
)
