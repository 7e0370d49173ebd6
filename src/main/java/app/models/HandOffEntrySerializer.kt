/*
 * Converts ChatCopy.HandOff.Entry to and from a five-element structure: name, what, cost and url
 * are required strings at indices 0 to 3, and phone is an optional nullable string at index 4. The
 * descriptor fixes those indices, and childSerializers, deserialize and serialize all rely on the
 * same order. Decoding collects each element into a local and builds the entry only after
 * DECODE_DONE, throwing for any absent required field. Encoding writes the four strings
 * unconditionally and writes phone only when it is present or defaults are requested.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HandOffEntrySerializer : GeneratedSerializer<ChatCopy.HandOff.Entry> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ChatCopy.HandOff.Entry") {
        element<String>("name")
        element<String>("what")
        element<String>("cost")
        element<String>("url")
        element<String?>("phone", isOptional = true)
    }

    /**
     * One String serializer instance serves all four required slots, and the last entry is its
     * nullable form for phone.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(string, string, string, string, string.nullable)
    }

    override fun deserialize(decoder: Decoder): ChatCopy.HandOff.Entry {
        return decoder.decodeStructure(descriptor) {
            var name: String? = null
            var what: String? = null
            var cost: String? = null
            var url: String? = null
            var phone: String? = null
            while (true) {
                // Fields may arrive in any order; an index past 4 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> name = decodeStringElement(descriptor, 0)
                    1 -> what = decodeStringElement(descriptor, 1)
                    2 -> cost = decodeStringElement(descriptor, 2)
                    3 -> url = decodeStringElement(descriptor, 3)
                    // Phone uses the nullable path, so an explicit null decodes as null rather
                    // than failing.
                    4 -> phone = decodeNullableSerializableElement(descriptor, 4, String.serializer(), phone)
                    else -> throw UnknownFieldException(index)
                }
            }
            // The null checks run in argument order, so if both name and url are absent, the
            // exception names name.
            ChatCopy.HandOff.Entry(
                name ?: throw MissingFieldException("name", descriptor.serialName),
                what ?: throw MissingFieldException("what", descriptor.serialName),
                cost ?: throw MissingFieldException("cost", descriptor.serialName),
                url ?: throw MissingFieldException("url", descriptor.serialName),
                phone
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ChatCopy.HandOff.Entry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.what)
            encodeStringElement(descriptor, 2, value.cost)
            encodeStringElement(descriptor, 3, value.url)
            // For example, a null phone with defaults not requested omits the key entirely, and
            // decoding then leaves phone null.
            if (shouldEncodeElementDefault(descriptor, 4) || value.phone != null) encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.phone)
        }
    }
}
