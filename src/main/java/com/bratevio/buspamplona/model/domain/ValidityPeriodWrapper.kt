package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent.
 */
@Serializable
data class ValidityPeriodWrapper(
    val StartTime: TextWrapper? = null,
    val EndTime: TextWrapper? = null,
    val ValidityPeriod: List<ValidityPeriod>? = null
)
