/*
 * Wraps an optional RelatedToRef list, whose serializer also accepts a lone object.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class References(
    @Serializable(with = RelatedToRefSerializer::class)
    val RelatedToRef: List<RelatedToRef>? = null,
)
