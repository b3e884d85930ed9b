/*
 * Serializable wrapper reading one text value from JSON key "_text".
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextualContentSize(
    @SerialName("_text")
    val value: String,
)
