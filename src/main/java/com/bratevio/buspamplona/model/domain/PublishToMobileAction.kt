package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Capitalised property names are the serialized keys; both fields must be present.
 */
@Serializable
data class PublishToMobileAction(
    val Incidents: TextWrapper,
    val HomePage: TextWrapper
)
