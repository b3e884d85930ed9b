package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized names are the JSON keys, so renaming them breaks decoding.
 */
@Serializable
data class PublicationWindow(
        @SerialName("StartTime") val startTime: TextWrapper,
        @SerialName("EndTime") val endTime: TextWrapper
)
