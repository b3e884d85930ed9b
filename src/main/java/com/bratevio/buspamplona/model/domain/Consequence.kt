/*
 * Carries one required Blocking value, which kotlinx.serialization reads and writes under the key
 * "Blocking".
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Consequence(
    @SerialName("Blocking") val blocking: Blocking
)
