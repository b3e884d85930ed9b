/*
 * Holds a single string stored under the JSON key "_text".
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextWrapper(
    @SerialName("_text")
    val text: String
)
