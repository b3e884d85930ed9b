/*
 * Deserializes an affected-scope object whose Networks and StopPoints keys may each be absent,
 * leaving null.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Affects(
    @SerialName("Networks") val networks: Networks? = null,
    @SerialName("StopPoints") val stopPoints: StopPoints? = null
)
