/*
 * Holds configuration values as nullable fields that default to null, so an instance can be built
 * with any subset of them; times and dates stay as plain strings.
 */
package com.bratevio.buspamplona.model.domain

import java.io.Serializable

/**
 * Implements java.io.Serializable, and its fields are only Long and String, which are serializable
 * too.
 */
data class ConfigAttributes(
    val refreshInterval: Long? = null,
    val hideOccupationsStart: String? = null,
    val hideOccupationsFinish: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val publishedAt: String? = null,
    val planificationStartTime: String? = null,
    val planificationEndTime: String? = null,
    val planificationUrlPdf: String? = null,
) : Serializable
