package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Accepts one AffectedLine object or an array of them. Arrays pass through unchanged. Encoding is
 * not transformed, so a list is always written as an array.
 */
object AffectedLineSerializer : JsonTransformingSerializer<List<AffectedLine>>(
    ListSerializer(AffectedLine.serializer())
) {
    // A single object is wrapped into a one-element array so it decodes as a list.
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonArray(listOf(element))
        else -> element
    }
}
