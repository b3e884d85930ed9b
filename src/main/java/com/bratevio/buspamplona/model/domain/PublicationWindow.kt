package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names double as JSON keys, so renaming them breaks decoding.
 */
@Serializable
data class PublicationWindow(
        val StartTime: TextWrapper,
        val EndTime: TextWrapper
)
