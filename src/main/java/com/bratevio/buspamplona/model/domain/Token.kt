package com.bratevio.buspamplona.model.domain

/**
 * Names follow the OAuth 2.0 token response fields; all are nullable, defaulting to empty or zero.
 */
data class Token(
    var access_token: String? = "",
    var scope: String? = "",
    var token_type: String? = "",
    var expires_in: Int? = 0
)
