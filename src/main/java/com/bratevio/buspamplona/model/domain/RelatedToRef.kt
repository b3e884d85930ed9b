/*
 * Holds one related-reference entry with four required TextWrapper fields, so decoding fails if
 * any key is absent.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.Serializable

@Serializable
data class RelatedToRef(
    val CreationTime: TextWrapper,
    val ParticipantRef: TextWrapper,
    val SituationNumber: TextWrapper,
    val UpdateParticipantRef: TextWrapper,
)
