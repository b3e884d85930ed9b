/*
 * Alert entry: mutable title and description; begin, end, published read-only.
 */
package com.bratevio.buspamplona.model.domain

data class AlertItem (
    var title: String,
    var description: String,
    val begin: String,
    val end: String,
    val published: String,
)
