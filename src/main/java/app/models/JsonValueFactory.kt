/*
 * Converts a kotlinx JsonElement tree into the app's JsonValue types recursively and exposes the
 * matching serializer.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import app.models.JsonObject as JsonMap
import app.models.JsonArray as JsonList

/**
 * Factory pertaining to a JSON deserialiser.
 */
object JsonValueFactory {
    fun fromJsonElement(element: JsonElement): JsonValue = when (element) {
        kotlinx.serialization.json.JsonNull -> JsonNull

        is JsonPrimitive -> {
            // Quoted primitives stay text, so "42" becomes a StringValue, not a number.
            if (element.isString) {
                StringValue(element.content)
            } else {
                // Unquoted primitives are tried as a boolean first, then as a Double, so 42
                // becomes JsonNumber(42.0); a value that is neither throws SerializationException.
                element.booleanOrNull?.let { JsonBool(it) }
                ?: element.content.toDoubleOrNull()?.let { JsonNumber(it) }
                ?: throw SerializationException("unsupported value")
            }
        }

        is JsonObject -> {
            // Each value is converted recursively and copied into a LinkedHashMap, which keeps the
            // source key order.
            JsonMap(LinkedHashMap(element.mapValues { (_, value) -> fromJsonElement(value) }))
        }

        is JsonArray -> {
            JsonList(ArrayList(element.map(JsonValueFactory::fromJsonElement)))
        }
    }

    /**
     * Returns the serializer for [JsonValue].
     */
    fun serializer(): KSerializer<JsonValue> = JsonValueSerializer
}
