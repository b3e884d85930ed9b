package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * The property name is the serialized key, so it must stay "Consequence".
 */
@Serializable
data class Consequences(
    val Consequence: Consequence
)
