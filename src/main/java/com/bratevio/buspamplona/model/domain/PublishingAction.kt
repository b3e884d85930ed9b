package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys; decoding fails if either is missing.
 */
@Serializable
data class PublishingAction(
    val PublishAtScope: PublishAtScope,
    val PassengerInformationAction: PassengerInformationAction,
)
