/*
 * kotlinx.serialization reads StartTime and EndTime; StartTime is required, and a missing EndTime
 * becomes null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidityPeriod(
        @SerialName("StartTime") val startTime: TextWrapper,
        @SerialName("EndTime") val endTime: TextWrapper? = null
)
