/*
 * Pairs northeast and southwest Location corners, which together mark out a rectangular area.
 */
package com.bratevio.buspamplona.model.domain

data class Viewport(
    val northeast: Location,
    val southwest: Location
)
