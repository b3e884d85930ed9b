package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized name is the JSON key; a missing key yields an empty list.
 */
@Serializable
data class StopPoints(
    @Serializable(AffectedStopPointSerializer::class)
    @SerialName("AffectedStopPoint") val affectedStopPoint: List<AffectedStopPoint> = emptyList()
)
