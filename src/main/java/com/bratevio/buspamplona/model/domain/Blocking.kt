package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RealTime is "true" when the situation blocks real-time arrivals.
 */
@Serializable
data class Blocking(
    @SerialName("RealTime") val realTime: TextWrapper
)
