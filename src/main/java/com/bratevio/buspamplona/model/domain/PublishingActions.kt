package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * All four fields lack defaults, so each key must be present.
 */
@Serializable
data class PublishingActions(
    val PublishToWebAction: PublishToWebAction,
    val PublishToMobileAction: PublishToMobileAction,
    val PublishToDisplayAction: PublishToDisplayAction,
    val PublishingAction: PublishingAction,
)
