package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIRI-SX answer: its single "Siri" root.
 */
@Serializable
data class CitAlerts(
    @SerialName("Siri") val siri: Siri
)
