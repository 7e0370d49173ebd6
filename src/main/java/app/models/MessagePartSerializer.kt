// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Maps MessagePart to and from a six-element structure in which id and kind are required and text,
 * citation, letter_quote and quote_document_id may be absent; indices 0 to 5 must agree across the
 * descriptor, childSerializers, deserialize and serialize.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MessagePartSerializer : kotlinx.serialization.internal.GeneratedSerializer<MessagePart> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.MessagePart", this, 6).also {
      it.addElement("id", isOptional = false)
      it.addElement("kind", isOptional = false)
      it.addElement("text", isOptional = true)
      it.addElement("citation", isOptional = true)
      it.addElement("letter_quote", isOptional = true)
      it.addElement("quote_document_id", isOptional = true)
    }

  /**
   * Entry i serves element i; the UUID and Citation elements go through UuidSerializer and
   * CitationSerializer, made nullable where the element is optional.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    UuidSerializer,
    String.serializer(),
    String.serializer().nullable,
    CitationSerializer.nullable,
    String.serializer().nullable,
    UuidSerializer.nullable,
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): MessagePart {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bits 0x01 to 0x20 mark elements 0 to 5 as read, in order.
    var flags = 0
    var id: java.util.UUID? = null
    var kind: String? = null
    var text: String? = null
    var citation: Citation? = null
    var letterQuote: String? = null
    var quoteDocumentId: java.util.UUID? = null
    while (true) {
      // Keys are taken in input order until DECODE_DONE; an index beyond 5 throws
      // UnknownFieldException.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          id = composite.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
          flags = flags or 0x01
        }
        1 -> {
          kind = composite.decodeStringElement(descriptor, 1)
          flags = flags or 0x02
        }
        2 -> {
          text = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), text)
          flags = flags or 0x04
        }
        3 -> {
          // An explicit null still sets bit 0x08, so flags record that the key was present, not
          // that it held a value.
          citation = composite.decodeNullableSerializableElement(descriptor, 3, CitationSerializer, citation)
          flags = flags or 0x08
        }
        4 -> {
          letterQuote = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), letterQuote)
          flags = flags or 0x10
        }
        5 -> {
          quoteDocumentId = composite.decodeNullableSerializableElement(descriptor, 5, UuidSerializer, quoteDocumentId)
          flags = flags or 0x20
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Example: a part with only kind and text gives flags 0x06; 0x06 and 0x03 is 0x02, not 0x03,
    // so the exception reports the missing id.
    if ((flags and 0x03) != 0x03) {
      kotlinx.serialization.internal.throwMissingFieldException(flags, 0x03, descriptor)
    }
    // With bits 0x01 and 0x02 set, id and kind were assigned and the !! cannot throw; optional
    // parts absent from the input stay null.
    return MessagePart(id!!, kind!!, text, citation, letterQuote, quoteDocumentId,)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: MessagePart) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    var index = 0
    composite.encodeSerializableElement(descriptor, index++, UuidSerializer, value.id)
    composite.encodeStringElement(descriptor, index++, value.kind)
    // Optional parts that are null are omitted unless the format asks for defaults, so a text-only
    // part carries no citation or quote keys.
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.text != null) {
      composite.encodeNullableSerializableElement(descriptor, index, String.serializer(), value.text)
    }
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.citation != null) {
      composite.encodeNullableSerializableElement(descriptor, index, CitationSerializer, value.citation)
    }
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.letterQuote != null) {
      composite.encodeNullableSerializableElement(descriptor, index, String.serializer(), value.letterQuote)
    }
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.quoteDocumentId != null) {
      composite.encodeNullableSerializableElement(descriptor, index, UuidSerializer, value.quoteDocumentId)
    }
    // Each index++ sits outside its if, so skipped elements still advance the position for the
    // next one.
    index++
    composite.endStructure(descriptor)
  }
}
