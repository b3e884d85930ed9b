package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Attributes assigned to `Siri` element: `xmlns` and `version`.
 */
@Serializable
data class SiriAttributes(
    val xmlns: String? = null,
    val version: String? = null
)
