package com.bratevio.buspamplona.model.domain

/**
 * Represents the type of a situation: `SITUATION`, `MESSAGE` or `UNKNOWN`.
 */
enum class SituationType { SITUATION, MESSAGE, UNKNOWN }
