/*
 * Maps the JSON key "SummaryText" to a list of TextualElement values, decoded by
 * TextualElementListSerializer rather than the default list serializer.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SummaryContent(
    @SerialName("SummaryText")
    @Serializable(with = TextualElementListSerializer::class)
    val summaryTexts: List<TextualElement>
)
