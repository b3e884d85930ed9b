package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names must match the incoming keys exactly; renaming one breaks decoding.
 */
@Serializable
data class ServiceDelivery(
    val ResponseTimestamp: TextWrapper,
    val ProducerRef: TextWrapper,
    @SerialName("SituationExchangeDelivery") val situationExchangeDelivery: SituationExchangeDelivery
)
