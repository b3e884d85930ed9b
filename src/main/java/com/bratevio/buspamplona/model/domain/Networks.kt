package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * AffectedNetwork stays null when absent; its serialized name must match the key exactly.
 */
@Serializable
data class Networks(
    @SerialName("AffectedNetwork") val affectedNetwork: AffectedNetworkWrapper? = null
)
