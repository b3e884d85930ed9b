/*
 * Picks the Situations decoder from the JSON shape of PtSituationElement: an array selects
 * ListWrapper, and a lone object selects SingleWrapper.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object SituationsSerializer :
    JsonContentPolymorphicSerializer<Situations>(Situations::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Situations> {

        // An absent key throws IllegalStateException; jsonObject itself throws if the element is
        // not an object.
        val valueElement = element.jsonObject["PtSituationElement"]
            ?: error("Check, PtSituationElement not found")

        // A JSON null or primitive value falls to else and fails.
        return when (valueElement) {
            is JsonArray -> Situations.ListWrapper.serializer()
            is JsonObject -> Situations.SingleWrapper.serializer()
            else -> error("Wrong format for PtSituationElement")
        }
    }
}
