/*
 * Normalizes JSON before it is decoded into a RelatedToRef list. A bare object becomes a
 * one-element array, and any other element passes to the list serializer unchanged. Serialization
 * is left as is, so lists are always written as arrays.
 */
package com.bratevio.buspamplona.model.domain

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object RelatedToRefSerializer :
    JsonTransformingSerializer<List<RelatedToRef>>(ListSerializer(RelatedToRef.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Si el elemento es un objeto, envuélvelo en una lista.
        return if (element is JsonObject) {
            // For example, a single {...} object becomes [{...}], which yields a list of size one.
            JsonArray(listOf(element))
        } else {
            element
        }
    }
}
