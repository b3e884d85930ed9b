/*
 * Serializable pairing of an optional attribute block with the text read from the "SituationType"
 * key; the attributes default to null when absent.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SituationTypeElement(
    val _attributes: SituationTypeAttributes? = null,
    @SerialName("SituationType") val value: TextWrapper
)
