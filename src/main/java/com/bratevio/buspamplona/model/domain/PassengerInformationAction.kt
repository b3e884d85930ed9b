/*
 * Holds one passenger information action decoded by kotlinx.serialization, mapping capitalized
 * keys such as ActionRef onto wrapped text values and textual content lists.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassengerInformationAction(
    @SerialName("ActionRef") val actionRef: TextWrapper,
    @SerialName("RecordedAtTime") val recordedAtTime: TextWrapper,
    @SerialName("Perspective") val perspective: TextWrapper,
    @SerialName("TextualContent") val textualContents: List<TextualContent>,
)
