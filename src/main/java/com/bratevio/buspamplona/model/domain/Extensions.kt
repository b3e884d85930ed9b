/*
 * Holds one required SituationTypeElement, read by kotlinx.serialization from the "SituationType"
 * key.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Extensions(
    @SerialName("SituationType") val situationType: SituationTypeElement
)
