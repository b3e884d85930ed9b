package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names must match the incoming keys exactly; renaming one breaks decoding.
 */
@Serializable
data class ServiceDelivery(
    val ResponseTimestamp: TextWrapper,
    val ProducerRef: TextWrapper,
    val SituationExchangeDelivery: SituationExchangeDelivery
)
