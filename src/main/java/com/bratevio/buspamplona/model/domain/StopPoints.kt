package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * The property name is the JSON key; a missing key yields an empty list.
 */
@Serializable
data class StopPoints(
    @Serializable(AffectedStopPointSerializer::class)
    val AffectedStopPoint: List<AffectedStopPoint> = emptyList()
)
