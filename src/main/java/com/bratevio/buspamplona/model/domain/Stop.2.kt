package com.bratevio.buspamplona.model.domain

/**
 * Ignores the receiver's fields, so every stop returns the same DESC_PARADA value.
 */
fun Stop.toStopCodeAndName(): String = DESC_PARADA
