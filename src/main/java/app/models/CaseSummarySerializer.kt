/*
 * Converts CaseSummary to and from a structure with id, revision, time_zone and an optional
 * nullable evaluated_at. The id goes through UuidSerializer and the timestamp through
 * InstantSerializer, while revision and time_zone use primitive element calls. Decoding stores
 * each element in a local and sets a bit in seen1. It then checks that the three required bits are
 * present and calls the constructor by name. Encoding writes the four fields in descriptor order
 * and drops a null evaluated_at.
 */
package app.models

import app.network.InstantSerializer
import app.network.UuidSerializer
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CaseSummarySerializer : GeneratedSerializer<CaseSummary> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.CaseSummary") {
    element("id", UuidSerializer.descriptor)
    element("revision", Int.serializer().descriptor)
    element("time_zone", String.serializer().descriptor)
    element("evaluated_at", InstantSerializer.nullable.descriptor, isOptional=true)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UuidSerializer, Int.serializer(), String.serializer(), InstantSerializer.nullable)
  override fun deserialize(decoder: Decoder): CaseSummary = decoder.decodeStructure(descriptor) {
    var seen1 = 0
    var local0: UUID? = null
    // Starts at 0 rather than null because Int has no absent value, so only bit 0x2 tells whether
    // revision was actually read.
    var local1: Int = 0
    var local2: String? = null
    var local3: Instant? = null
    loop@while(true) {
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, UuidSerializer, local0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          local1 = decodeIntElement(descriptor, 1)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local2 = decodeStringElement(descriptor, 2)
          seen1 = seen1 or 0x4
        }
        3 -> {
          local3 = decodeNullableSerializableElement(descriptor, 3, InstantSerializer, local3)
          seen1 = seen1 or 0x8
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // 0x7 covers id, revision and time_zone, and leaves out evaluated_at's bit 0x8. Example: if
    // id, time_zone and evaluated_at are present, seen1 is 0x1|0x4|0x8 = 0xD. Then 0xD and 0x7 =
    // 0x5, which differs from 0x7, so decoding fails with revision reported as missing.
    if ((seen1 and 0x7) != 0x7) kotlinx.serialization.internal.throwMissingFieldException(seen1, 0x7, descriptor)
    // The !! operators cannot fire after the mask check, since bits 0x1 and 0x4 are set only right
    // after local0 and local2 are assigned.
    CaseSummary(id = local0!!, revision = local1, timeZone = local2!!, evaluatedAt = local3)
  }
  override fun serialize(encoder: Encoder, `value`: CaseSummary) = encoder.encodeStructure(descriptor) {
    encodeSerializableElement(descriptor, 0, UuidSerializer, `value`.id)
    encodeIntElement(descriptor, 1, `value`.revision)
    encodeStringElement(descriptor, 2, `value`.timeZone)
    // evaluated_at is written only when it is non-null or the format forces defaults, so a summary
    // with a null evaluated_at omits the key.
    if (shouldEncodeElementDefault(descriptor, 3) || `value`.evaluatedAt != null) encodeNullableSerializableElement(descriptor, 3, InstantSerializer, `value`.evaluatedAt)
  }
}
