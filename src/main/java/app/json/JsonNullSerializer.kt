/*
 * Maps [JsonNullValue] to and from a JSON null literal. Decoding accepts only a null token and
 * returns the single JsonNullValue object. Encoding always writes null. Both directions call the
 * verify helper before touching the stream.
 */
package app.json

import app.agent.verifyJsonDecoder
import app.agent.verifyJsonEncoder
import app.flow.JsonDecodeException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [JsonNullValue] as a JSON `null` value.
 */
object JsonNullSerializer : KSerializer<JsonNullValue> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun deserialize(decoder: Decoder): JsonNullValue {
        decoder.verifyJsonDecoder()
        // decodeNotNullMark returns true when the next token is anything but null, so a string,
        // number or object here throws instead of being read.
        if (decoder.decodeNotNullMark()) throw JsonDecodeException("Expected 'null' literal")
        return JsonNullValue
    }

    override fun serialize(encoder: Encoder, value: JsonNullValue) {
        encoder.verifyJsonEncoder()
        encoder.encodeNull()
    }
}
