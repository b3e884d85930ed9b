package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Deserializes a list that may arrive as a single object or as an array. A lone object becomes a
 * one-element list.
 */
object AffectedStopPointSerializer : JsonTransformingSerializer<List<AffectedStopPoint>>(
    ListSerializer(AffectedStopPoint.serializer())
) {
    /**
     * Only reading is changed. Arrays and other elements pass through untouched, and serializing
     * still writes an array.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Si el elemento es un objeto, conviértelo en un array con ese objeto como elemento
        return if (element is JsonObject) {
            JsonArray(listOf(element))
        } else {
            element
        }
    }
}
