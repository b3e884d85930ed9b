/*
 * Serializable source details; every field is required in the JSON except Phone, which defaults to
 * null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class Source(
    val SourceType: TextWrapper,
    val Email: TextWrapper,
    val Phone: Phone? = null,
    val AgentReference: TextWrapper,
    val Name: TextWrapper
)
