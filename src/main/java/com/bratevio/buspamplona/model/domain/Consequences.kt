package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key must stay "Consequence".
 */
@Serializable
data class Consequences(
    @SerialName("Consequence") val consequence: Consequence
)
