/*
 * Maps CivilDate to a single string value in both directions, using toString to write and
 * CivilDate.parse to read.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.models.Version as CivilDate

public object DateOnlySerializer : KSerializer<CivilDate> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("nl.adapty.kit.DateOnly", PrimitiveKind.STRING)
  override fun deserialize(decoder: Decoder): CivilDate {
    val raw = decoder.decodeString()
    // parse reports a bad string with null, which becomes a SerializationException quoting the raw
    // text. Reading back a written value depends on parse accepting what toString produces.
    return CivilDate.parse(raw) ?: throw SerializationException("not a date: $raw")
  }
  override fun serialize(encoder: Encoder, `value`: CivilDate) = encoder.encodeString(`value`.toString())
}
