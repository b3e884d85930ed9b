/*
 * Holds a stop point's reference and optional name, decoded from capitalised serialized keys.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * StopPointRef has no default, so decoding fails when that key is missing; StopPointName becomes
 * null.
 */
@Serializable
data class AffectedStopPoint(
    @SerialName("StopPointRef")
    val stopPointRef: TextWrapper,
    @SerialName("StopPointName")
    val stopPointName: TextWrapper? = null
)
