/*
 * Converts ErrorEnvelope to and from a structure with one required element, error, whose body is
 * handled by ErrorEnvelopeBodySerializer. Decoding loops over the element indexes the decoder
 * reports until it signals the end, keeps the last body seen, and fails if none arrived. Encoding
 * always writes the body, so the output has exactly one element.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import app.models.ErrorEnvelope.Body as ErrorEnvelopeBody

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ErrorEnvelopeSerializer : GeneratedSerializer<ErrorEnvelope> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ErrorEnvelope") {
    element("error", ErrorEnvelopeBodySerializer.descriptor)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ErrorEnvelopeBodySerializer)
  override fun deserialize(decoder: Decoder): ErrorEnvelope = decoder.decodeStructure(descriptor) {
    var seen1 = 0
    var local0: ErrorEnvelopeBody? = null
    loop@while(true) {
      // Any index other than 0 or DECODE_DONE is rejected, so an element the descriptor does not
      // list ends decoding with an exception.
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, ErrorEnvelopeBodySerializer, local0)
          seen1 = seen1 or 0x1
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // An input such as {} reaches this line with local0 still null and throws. Unlike the message
    // in CaseSummarySerializer, this one does not include the serial name.
    ErrorEnvelope(local0 ?: throw SerializationException("Field 'error' is required, but it was missing"))
  }
  override fun serialize(encoder: Encoder, `value`: ErrorEnvelope) = encoder.encodeStructure(descriptor) {
    encodeSerializableElement(descriptor, 0, ErrorEnvelopeBodySerializer, `value`.error)
  }
}
