package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Attributes of a situation type node: only the optional `xmlns`.
 */
@Serializable
data class SituationTypeAttributes(
    val xmlns: String? = null
)
