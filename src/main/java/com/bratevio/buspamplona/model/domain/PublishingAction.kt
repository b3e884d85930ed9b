package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names are the keys; decoding fails if either is missing.
 */
@Serializable
data class PublishingAction(
    @SerialName("PublishAtScope") val publishAtScope: PublishAtScope,
    @SerialName("PassengerInformationAction") val passengerInformationAction: PassengerInformationAction,
)
