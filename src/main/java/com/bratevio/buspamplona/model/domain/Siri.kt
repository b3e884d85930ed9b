package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Input lacking _attributes still decodes to null; a missing ServiceDelivery fails decoding.
 */
@Serializable
data class Siri(
    val _attributes: SiriAttributes? = null,
    val ServiceDelivery: ServiceDelivery
)
