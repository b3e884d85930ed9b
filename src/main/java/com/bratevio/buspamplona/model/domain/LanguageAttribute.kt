/*
 * Wraps one serialized xml:lang attribute value as a string.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property is read and written under the exact key xml:lang.
 */
@Serializable
data class LanguageAttribute(
    @SerialName("xml:lang")
    val lang: String
)
