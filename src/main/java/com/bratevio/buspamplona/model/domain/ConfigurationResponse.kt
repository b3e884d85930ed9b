/*
 * Wraps one optional ConfigData, null by default, as the outermost configuration object.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

data class ConfigurationResponse(
    val data: ConfigData? = null
) : Serializable
