package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names are the incoming keys. Fields without a default must be present or
 * decoding throws; only those defaulting to null may be absent.
 */
@Serializable
data class PtSituationElement(
    val CreationTime: TextWrapper,
    val ParticipantRef: TextWrapper,
    @SerialName("SituationNumber") val situationNumber: TextWrapper,
    val UpdateParticipantRef: TextWrapper,
    @SerialName("Version") val version: TextWrapper,
    val Source: Source,
    val VersionedAtTime: TextWrapper,

    val Verification: TextWrapper,
    @SerialName("Progress") val progress: TextWrapper,
    @SerialName("ValidityPeriod") val validityPeriod: ValidityPeriodWrapper,
    val Repetitions: Repetitions? = null,
    @SerialName("PublicationWindow") val publicationWindow: PublicationWindow,
    val AlertCause: TextWrapper,
    @SerialName("Severity") val severity: TextWrapper,
    val Audience: TextWrapper,
    @SerialName("ScopeType") val scopeType: TextWrapper? = null,
    @SerialName("Planned") val planned: TextWrapper,
    @SerialName("Affects") val affects: Affects,
    @SerialName("Consequences") val consequences: Consequences,
    @SerialName("PublishingActions") val publishingActions: com.bratevio.buspamplona.model.domain.PublishingActions? = null,

    @SerialName("Extensions") val extensions: Extensions,

    val References: com.bratevio.buspamplona.model.domain.References? = null
)
