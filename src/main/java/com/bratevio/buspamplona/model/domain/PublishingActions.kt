/*
 * Holds four publishing actions decoded together by kotlinx.serialization; none has a default, so
 * decoding fails if any key is missing.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublishingActions(
    val PublishToWebAction: PublishToWebAction,
    @SerialName("PublishToMobileAction") val publishToMobileAction: PublishToMobileAction,
    val PublishToDisplayAction: PublishToDisplayAction,
    @SerialName("PublishingAction") val publishingAction: PublishingAction,
)
