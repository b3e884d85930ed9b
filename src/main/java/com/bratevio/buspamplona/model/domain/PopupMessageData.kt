/*
 * Popup message with an id, start and end strings, and three nullable image/url pairs, all
 * defaulting to zero or empty.
 */
package com.bratevio.buspamplona.model.domain

data class PopupMessageData(
    val idMensaje: Int = 0,
    val fecha_inicio: String = "",
    val fecha_fin: String = "",
    val imagen1: String? = "",
    val url1: String? = "",
    val imagen2: String? = "",
    val url2: String? = "",
    val imagen3: String? = "",
    val url3: String? = ""
)
