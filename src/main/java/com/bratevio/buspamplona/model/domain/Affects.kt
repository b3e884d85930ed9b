package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Both default to null, so either key may be missing from the JSON.
 */
@Serializable
data class Affects(
    val Networks: Networks? = null,
    val StopPoints: StopPoints? = null
)
