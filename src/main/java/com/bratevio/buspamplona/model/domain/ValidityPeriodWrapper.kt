/*
 * Holds a start time, an end time and a list of validity periods, read by kotlinx.serialization
 * from capitalized keys.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that lacks any of these keys still decodes.
 */
@Serializable
data class ValidityPeriodWrapper(
    @SerialName("StartTime") val startTime: TextWrapper? = null,
    @SerialName("EndTime") val endTime: TextWrapper? = null,
    @SerialName("ValidityPeriod") val validityPeriod: List<ValidityPeriod>? = null
)
