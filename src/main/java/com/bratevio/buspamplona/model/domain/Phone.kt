/*
 * Serializable holder of optional text; a missing _text key decodes as null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    val _text: String? = null
)
