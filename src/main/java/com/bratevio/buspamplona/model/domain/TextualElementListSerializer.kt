/*
 * Deserializes a TextualElement list from JSON that holds either an array or a single lone object.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object TextualElementListSerializer : JsonTransformingSerializer<List<TextualElement>>(
    ListSerializer(TextualElement.serializer()),
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A lone object is wrapped in a one-element array so the list serializer accepts it;
        // arrays and other elements pass through unchanged.
        return if (element is JsonObject) {
            JsonArray(listOf(element))
        } else {
            element
        }
    }
}
