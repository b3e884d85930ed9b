package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delivery information including status and timestamps.
 */
@Serializable
data class SituationExchangeDelivery(
    val ResponseTimestamp: TextWrapper,
    val Status: TextWrapper,
    @SerialName("Situations")
    @Serializable(with = SituationsSerializer::class)
    val situations: Situations
)
