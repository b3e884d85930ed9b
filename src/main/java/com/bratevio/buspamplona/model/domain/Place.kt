/*
 * Plain pair of a place's name and vicinity, with no serialization mapping.
 */
package com.bratevio.buspamplona.model.domain

data class Place(
    val name: String,
    val vicinity: String
)
