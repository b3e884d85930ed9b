/*
 * Decoding root: the ServiceDelivery key is required, and a missing _attributes key yields null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Siri(
    val _attributes: SiriAttributes? = null,
    @SerialName("ServiceDelivery") val serviceDelivery: ServiceDelivery
)
