package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * With no defaults, a payload lacking either field fails to decode.
 */
@Serializable
data class PublishAtScope(
        val ScopeType: TextWrapper,
        val Affects: Affects
)
