/*
 * Holds a token payload that Gson fills from JSON.
 */
package com.bratevio.buspamplona.model.domain

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("access_token") var accessToken: String? = "",
    var scope: String? = "",
    var token_type: String? = "",
    var expires_in: Int? = 0
)
