/*
 * Decodes a scope from the JSON keys ScopeType and Affects into a wrapped type text plus its
 * Affects value.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublishAtScope(
        @SerialName("ScopeType") val scopeType: TextWrapper,
        @SerialName("Affects") val affects: Affects
)
