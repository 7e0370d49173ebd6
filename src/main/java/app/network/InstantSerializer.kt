/*
 * Reads and writes Instant values as ISO-8601 text. Input must pass a strict pattern and an
 * offset-aware parse, and output is UTC at whole-second precision.
 */
package app.network

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InstantSerializer : KSerializer<Instant> {

    private val timestampPattern = Regex(
            "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|[+-]\\d{2}:\\d{2})\$")

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("nl.adapty.kit.Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        val raw = decoder.decodeString()

        // The pattern requires seconds and either Z or a ±HH:MM offset, so +0200 fails early. Text
        // that matches but is out of range, such as month 13, fails in parse and also ends as
        // null.
        val instant = if (timestampPattern.matches(raw)) {
            try {
                OffsetDateTime.parse(raw, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        return instant ?: throw SerializationException("not a timestamp: $raw")
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Sub-second digits are dropped, so a value read with .789 is written back without it.
        encoder.encodeString(DateTimeFormatter.ISO_INSTANT.format(value.truncatedTo(ChronoUnit.SECONDS)))
    }

}
