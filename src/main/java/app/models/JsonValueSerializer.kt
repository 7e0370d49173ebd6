/*
 * Bridges JsonValue and kotlinx.serialization JSON by converting through JsonElement. serialize
 * turns the value into a JsonElement and writes it, and deserialize reads a JsonElement and hands
 * it to JsonValueFactory. Any encoder or decoder that is not a JSON one fails with
 * SerializationException.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

/** JSONValue ⇄ JSON bridge. */
object JsonValueSerializer: KSerializer<JsonValue> {
    /**
     * Borrowing JsonElement's descriptor makes this element describe itself as arbitrary JSON
     * rather than as a fixed structure.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: JsonValue) {
        val encoder = encoder as? JsonEncoder
                      ?: throw SerializationException("JSONValue writes JSON only")
        encoder.encodeJsonElement(value.toJsonElement())
    }

    override fun deserialize(decoder: Decoder): JsonValue {
        val decoder = decoder as? JsonDecoder
                      ?: throw SerializationException("JSONValue reads JSON only")
        return JsonValueFactory.fromJsonElement(decoder.decodeJsonElement())
    }
}
