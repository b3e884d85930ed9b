/*
 * Pairs an optional numeric id with optional ConfigAttributes, both null by default.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class ConfigData(
    val id: Long? = null,
    val attributes: ConfigAttributes? = null
) : Serializable
