/*
 * Holds the list of textual elements decoded from the serialized DescriptionText field.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DescriptionContent(
    @SerialName("DescriptionText")
    @Serializable(with = TextualElementListSerializer::class)
    val descriptionTexts: List<TextualElement>
)
