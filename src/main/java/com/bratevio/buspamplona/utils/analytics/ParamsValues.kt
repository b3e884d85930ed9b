/*
 * Top-level string constants in the analytics package, each spelled the same as its name except
 * TRUE and FALSE.
 */
package com.bratevio.buspamplona.utils.analytics

/**
 * These are lowercase, matching what Kotlin's Boolean.toString() returns.
 */
const val TRUE = "true"

const val FALSE = "false"

const val ES = "ES"

const val ENG = "ENG"

const val EU = "EU"

const val SATELLITE = "SATELLITE"

const val HYBRID = "HYBRID"

const val YELLOW = "YELLOW"

const val VIOLET = "VIOLET"

const val RED = "RED"

const val DEFAULT = "DEFAULT"

const val OSCURO = "OSCURO"

const val CLARO = "CLARO"

const val AUTOMATICO = "AUTOMATICO"

const val START_TYPING = "START_TYPING"

const val END_TYPING = "END_TYPING"
