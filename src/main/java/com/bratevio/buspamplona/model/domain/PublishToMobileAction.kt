package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The capitalised serialized names are the keys; both fields must be present.
 */
@Serializable
data class PublishToMobileAction(
    @SerialName("Incidents") val incidents: TextWrapper,
    @SerialName("HomePage") val homePage: TextWrapper
)
