package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

/**
 * Property names are used verbatim as serialized keys. Fields without a default must be present or
 * decoding throws; only those defaulting to null may be absent.
 */
@Serializable
data class PtSituationElement(
    val CreationTime: TextWrapper,
    val ParticipantRef: TextWrapper,
    val SituationNumber: TextWrapper,
    val UpdateParticipantRef: TextWrapper,
    val Version: TextWrapper,
    val Source: Source,
    val VersionedAtTime: TextWrapper,

    val Verification: TextWrapper,
    val Progress: TextWrapper,
    val ValidityPeriod: ValidityPeriodWrapper,
    val Repetitions: Repetitions? = null,
    val PublicationWindow: PublicationWindow,
    val AlertCause: TextWrapper,
    val Severity: TextWrapper,
    val Audience: TextWrapper,
    val ScopeType: TextWrapper? = null,
    val Planned: TextWrapper,
    val Affects: Affects,
    val Consequences: Consequences,
    val PublishingActions: com.bratevio.buspamplona.model.domain.PublishingActions? = null,

    val Extensions: Extensions,

    val References: com.bratevio.buspamplona.model.domain.References? = null
)
