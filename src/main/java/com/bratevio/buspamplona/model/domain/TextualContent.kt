/*
 * Groups a size, a summary and a description, each read from its own JSON key.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the properties has a default value, so decoding fails if any of the three keys is
 * missing.
 */
@Serializable
data class TextualContent(
    @SerialName("TextualContentSize")
    val size: TextualContentSize,

    @SerialName("SummaryContent")
    val summary: SummaryContent,

    @SerialName("DescriptionContent")
    val description: DescriptionContent
)
