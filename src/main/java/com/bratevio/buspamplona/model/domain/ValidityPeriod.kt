package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * StartTime is required; EndTime may be absent and then becomes null.
 */
@Serializable
data class ValidityPeriod(
        val StartTime : TextWrapper,
        val EndTime : TextWrapper? = null
)
