/*
 * Holds a network name's text plus optional language attributes.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Input may omit _attributes, which defaults to null; _text is required.
 */
@Serializable
data class NetworkName(
    val _attributes: LanguageAttribute? = null,
    val _text: String
)
