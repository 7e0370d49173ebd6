/*
 * Converts MessageAttachment to and from a structure with a document_id and two optional nullable
 * fields, page_count and created_at. Decoding stores each element in a local while setting a bit
 * in seen1. It then passes the mask together with the three values to the constructor instead of
 * checking fields itself. Encoding always writes document_id, and skips each optional field that
 * is null unless the format asks for defaults.
 */
package app.models

import app.network.UuidSerializer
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
public object MessageAttachmentSerializer : GeneratedSerializer<MessageAttachment> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.MessageAttachment") {
    element("document_id", UuidSerializer.descriptor)
    element("page_count", Int.serializer().nullable.descriptor, isOptional=true)
    element("created_at", String.serializer().nullable.descriptor, isOptional=true)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UuidSerializer, Int.serializer().nullable, String.serializer().nullable)
  override fun deserialize(decoder: Decoder): MessageAttachment = decoder.decodeStructure(descriptor) {
    // Bits are 0x1 for document_id, 0x2 for page_count and 0x4 for created_at. The finished mask
    // is passed into the object rather than checked in this method.
    var seen1 = 0
    var local0: UUID? = null
    var local1: Int? = null
    var local2: String? = null
    loop@while(true) {
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, UuidSerializer, local0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          // An explicit null still sets bit 0x2, so the mask can separate a null page_count from
          // an absent one, which the local alone cannot.
          local1 = decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local2 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
          seen1 = seen1 or 0x4
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // Example: input with only document_id and created_at gives seen1 = 0x1|0x4 = 0x5, and that
    // value becomes the first constructor argument.
    MessageAttachment(seen1, local0, local1, local2)
  }
  override fun serialize(encoder: Encoder, `value`: MessageAttachment) = encoder.encodeStructure(descriptor) {
    encodeSerializableElement(descriptor, 0, UuidSerializer, `value`.documentId)
    // For an attachment whose page count and creation time are both null, both optional keys are
    // left out, so the output holds only document_id.
    if (shouldEncodeElementDefault(descriptor, 1) || `value`.pageCount != null) encodeNullableSerializableElement(descriptor, 1, Int.serializer(), `value`.pageCount)
    if (shouldEncodeElementDefault(descriptor, 2) || `value`.createdAt != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.createdAt)
  }
}
