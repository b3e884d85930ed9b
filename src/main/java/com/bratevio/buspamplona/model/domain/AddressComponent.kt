/*
 * Holds one address part as long and short names with type labels.
 */
package com.bratevio.buspamplona.model.domain

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
