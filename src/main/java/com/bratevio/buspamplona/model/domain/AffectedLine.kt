/*
 * Serializable record of one affected line: LineRef key is required, PublishedLineName defaults to
 * null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AffectedLine(
    @SerialName("LineRef") val lineRef: TextWrapper,
    val PublishedLineName: TextWrapper? = null
)
