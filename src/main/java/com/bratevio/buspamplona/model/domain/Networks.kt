package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * AffectedNetwork stays null when absent; its name must match the serialized key exactly.
 */
@Serializable
data class Networks(
    val AffectedNetwork: AffectedNetworkWrapper? = null
)
