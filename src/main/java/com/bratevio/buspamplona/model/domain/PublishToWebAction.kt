/*
 * Carries web publish texts for incidents, home page and optional social networks.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys; SocialNetwork may be absent, defaulting to null.
 */
@Serializable
data class PublishToWebAction(
    val Incidents: TextWrapper,
    val HomePage: TextWrapper,
    val SocialNetwork: List<TextWrapper>? = null
)
