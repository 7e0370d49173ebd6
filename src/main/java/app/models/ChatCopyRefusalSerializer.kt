// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Hand-written KSerializer for Refusal that reads and writes exactly two required string elements,
 * text and next.
 */
@OptIn(ExperimentalSerializationApi::class)
object ChatCopyRefusalSerializer : KSerializer<Refusal> {
    /**
     * Element order here fixes the indexes 0 and 1 used in deserialize and serialize, so any
     * reordering must be mirrored in both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ChatCopy.Refusal") {
        element<String>("text")
        element<String>("next")
    }

    override fun deserialize(decoder: Decoder): Refusal {
        return decoder.decodeStructure(descriptor) {
            var text: String? = null
            var next: String? = null
            // Elements may arrive in any order, so the loop keeps asking for the next index until
            // DECODE_DONE; a repeated element overwrites the earlier value, and any index other
            // than 0 or 1 raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> text = decodeStringElement(descriptor, 0)
                    1 -> next = decodeStringElement(descriptor, 1)
                    else -> throw UnknownFieldException(index)
                }
            }

            // Both fields are required: if either never appeared, MissingFieldException names the
            // field and this descriptor's serial name.
            Refusal(
                text = text ?: throw MissingFieldException("text", descriptor.serialName),
                next = next ?: throw MissingFieldException("next", descriptor.serialName)
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Refusal) {
        // Both elements are always written, text first and then next.
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.text)
            encodeStringElement(descriptor, 1, value.next)
        }
    }
}
