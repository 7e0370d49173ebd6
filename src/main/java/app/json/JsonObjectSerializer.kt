/*
 * Reads and writes JsonObjectValue by running a String-to-JsonMapSerializers map serializer after
 * the verify helper. On read it wraps the decoded map. On write it passes the value itself to that
 * map serializer. JsonObjectDescriptor is reported as its shape.
 */
package app.json

import app.agent.verifyJsonDecoder
import app.agent.verifyJsonEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Public [JsonObjectValue] serializer wrapper.
 */
object JsonObjectSerializer : KSerializer<JsonObjectValue> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObjectValue {
        decoder.verifyJsonDecoder()
        // Each call builds its own map serializer, which must match the one behind
        // JsonObjectDescriptor so the reported shape and the decoded shape stay the same.
        val map = MapSerializer(String.serializer(), JsonMapSerializers)
            .deserialize(decoder)
        return JsonObjectValue(map)
    }

    override fun serialize(encoder: Encoder, value: JsonObjectValue) {
        encoder.verifyJsonEncoder()
        MapSerializer(String.serializer(), JsonMapSerializers)
            .serialize(encoder, value)
    }
}
