/*
 * Serializable pair of a LanguageAttribute, read from "_attributes", and its text, read from
 * "_text".
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextualElement(
    @SerialName("_attributes")
    val attributes: LanguageAttribute,
    @SerialName("_text")
    val text: String,
)
