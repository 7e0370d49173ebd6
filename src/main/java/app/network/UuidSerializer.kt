/*
 * Maps UUID values to and from JSON strings through UuidUtils, so only the strict hyphenated form
 * is accepted and output is always upper case.
 */
package app.network

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UuidSerializer : KSerializer<UUID> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("nl.adapty.kit.UUID", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UUID {
        val raw = decoder.decodeString()
        // Any text that fails the pattern becomes a SerializationException quoting the raw input.
        return UuidUtils.parseUuid(raw) ?: throw SerializationException("not a uuid: $raw")
    }

    override fun serialize(encoder: Encoder, value: UUID) {
        encoder.encodeString(UuidUtils.formatUuid(value))
    }

}
