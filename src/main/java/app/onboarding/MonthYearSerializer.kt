/*
 * Converts MonthYear to and from its MonthYearWire form, reusing the wire serializer's descriptor
 * so the encoded shape matches MonthYearWire exactly; decoding rebuilds the value through the
 * MonthYear constructor.
 */
package app.onboarding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a MonthYear through its MonthYearWire form (optional month, year).
 */
internal object MonthYearSerializer : KSerializer<MonthYear> {
    private val wireSerializer = MonthYearWire.serializer()

    override val descriptor: SerialDescriptor = wireSerializer.descriptor

    override fun serialize(encoder: Encoder, value: MonthYear) {
        encoder.encodeSerializableValue(wireSerializer, MonthYearWire(month = value.month, year = value.year))
    }

    override fun deserialize(decoder: Decoder): MonthYear {
        val wire = decoder.decodeSerializableValue(wireSerializer)
        // The constructor re-checks the month, so a wire month of 13 or 0 decodes as a null month
        // rather than failing.
        return MonthYear(year = wire.year, month = wire.month)
    }
}
