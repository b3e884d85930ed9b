/*
 * Holds an image and link text pair for each language, each defaulting to empty.
 */
package com.bratevio.buspamplona.model.domain

data class Banner(
    val image_es: String = "",
    val link_es: String = "",
    val image_cat: String = "",
    val link_cat: String = "",
)
