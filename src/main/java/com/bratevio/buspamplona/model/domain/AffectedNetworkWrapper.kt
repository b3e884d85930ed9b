package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names are the wire keys; absent keys decode as null.
 */
@Serializable
data class AffectedNetworkWrapper(
    val NetworkRef: TextWrapper? = null,
    val NetworkName: NetworkName? = null,
    @SerialName("AllLines") val allLines: AllLines? = null,
    @Serializable(with = AffectedLineSerializer::class)
    @SerialName("AffectedLine") val affectedLine: List<AffectedLine>? = null,
    val AffectedNetwork: List<AffectedNetwork>? = null
)
