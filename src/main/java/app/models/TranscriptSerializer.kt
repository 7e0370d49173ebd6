// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Codes a Transcript as a one-element structure whose only key is "text".
 */
@OptIn(InternalSerializationApi::class)
object TranscriptSerializer : GeneratedSerializer<Transcript> {
    /**
     * A single element at index 0, marked as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Transcript", TranscriptSerializer, 1).apply { addElement("text", false) }

    /**
     * Writes the text as a string element at index 0.
     */
    override fun serialize(encoder: Encoder, value: Transcript) {
    encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.text)
    }
    }

    /**
     * Reads elements until the decoder signals DECODE_DONE, and rejects any index other than 0.
     */
    override fun deserialize(decoder: Decoder): Transcript = decoder.decodeStructure(descriptor) {
    var _text: String? = null
    // one bit per element that was present in the input
    var _seen = 0
    var _done = false
    while (!_done) {
        when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> _done = true
            // A repeated "text" key replaces the earlier value, so the last occurrence wins.
            0 -> { _text = decodeStringElement(descriptor, 0); _seen = _seen or 1 }
            else -> throw UnknownFieldException(index)
        }
    }
    // An absent "text" (bit 0 of the mask unset) is a missing field.
    if (_seen != 1) kotlinx.serialization.internal.throwMissingFieldException(_seen, 1, descriptor)
    // Reached only when the mask equals 1, which means _text was assigned a non-null string.
    Transcript(_text!!)
    }

    /**
     * Contains only the String serializer, in the position of element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
