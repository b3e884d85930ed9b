package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * LineRef is required when decoding; PublishedLineName may be absent and then defaults to null.
 */
@Serializable
data class AffectedLine(
    val LineRef: TextWrapper,
    val PublishedLineName: TextWrapper? = null
)
