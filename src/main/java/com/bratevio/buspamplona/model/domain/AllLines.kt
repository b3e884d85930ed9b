/*
 * All-lines-affected flag; true whenever the serialized input omits it.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class AllLines(
    val isAllLinesAffected: Boolean = true
)
