/*
 * Describes a line with string fields that default to empty strings rather than null.
 */
package com.bratevio.buspamplona.model.domain

/**
 * Only isActivated is a var, so it can be changed in place, but equals and hashCode still include
 * it.
 */
data class Connections(
    val idLinea: String = "",
    val codLineaWeb: String = "",
    val codLinea: String = "",
    val lineColor: String = "",
    val lineShape: String = "",
    var isActivated: Boolean = false,
    val order : Int? = null
) : java.io.Serializable
