/*
 * Presents situation elements as one list whether the source held a single element or several;
 * both subclasses fill the shared elements property, and serialization of the sealed type goes
 * through SituationsSerializer.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Wrapper para <Situations> que puede ser objeto o lista
@Serializable(with = SituationsSerializer::class)
sealed class Situations {
    /**
     * Read this rather than item or items, so callers need not check which shape arrived.
     */
    abstract val elements: List<PtSituationElement>

    @Serializable
    data class SingleWrapper(
        @SerialName("PtSituationElement") val item: PtSituationElement
    ) : Situations() {
        // Built once at construction, so one element becomes a one-item list.
        override val elements: List<PtSituationElement> = listOf(item)
    }

    @Serializable
    data class ListWrapper(
        @SerialName("PtSituationElement") val items: List<PtSituationElement>
    ) : Situations() {
        override val elements: List<PtSituationElement> = items
    }
}
