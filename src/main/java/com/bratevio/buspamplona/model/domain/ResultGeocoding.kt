package com.bratevio.buspamplona.model.domain

/**
 * One geocoding result; snake_case names as the geocoding answer spells them.
 */
data class ResultGeocoding(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCode?,
    val types: List<String>
)
