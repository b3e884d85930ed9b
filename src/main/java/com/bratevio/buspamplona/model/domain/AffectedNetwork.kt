/*
 * Serializable network record: required reference, with optional name, all-lines and affected-line
 * parts.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Null defaults let input without those keys still decode.
 */
@Serializable
data class AffectedNetwork(
    val NetworkRef: TextWrapper,
    val NetworkName: NetworkName? = null,
    val AllLines: AllLines? = null,
    val AffectedLine: AffectedLineWrapper? = null
)
