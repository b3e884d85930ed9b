/*
 * Serializable holder whose three fields default to null, so JSON missing any key still decodes.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class AffectedLineWrapper(
    val LineRef: TextWrapper? = null,
    val PublishedLineName: TextWrapper? = null,
    val AffectedLine: List<AffectedLine>? = null
)
