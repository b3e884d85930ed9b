package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names are the wire keys; absent keys decode as null.
 */
@Serializable
data class AffectedNetworkWrapper(
    val NetworkRef: TextWrapper? = null,
    val NetworkName: NetworkName? = null,
    val AllLines: AllLines? = null,
    @Serializable(with = AffectedLineSerializer::class)
    val AffectedLine: List<AffectedLine>? = null,
    val AffectedNetwork: List<AffectedNetwork>? = null
)
