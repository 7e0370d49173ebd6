/*
 * Converts KnownFact to and from a structured format such as JSON by hand, using a seven-element
 * descriptor whose positions are the indexes that deserialize and serialize rely on. Decoding
 * collects each element into a nullable local, then builds KnownFact, failing on any missing
 * required element. Encoding writes required elements unconditionally and lets the format decide
 * whether null optional elements appear. The id goes through UuidSerializer, value through
 * JsonValueSerializer, and subject through FactSubject's generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object KnownFactSerializer : KSerializer<KnownFact> {
    /**
     * Only value and sentence are optional, so input may omit them; the other five must be present
     * or decoding fails.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.KnownFact") {
        element("id", UuidSerializer.descriptor)
        element<String>("key")
        element("value", JsonValueSerializer.nullable.descriptor, isOptional = true)
        element<String>("precision")
        element<String>("source")
        element("subject", FactSubject.serializer().descriptor)
        element<String?>("sentence", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): KnownFact {
        return decoder.decodeStructure(descriptor) {
            var id: UUID? = null
            var key: String? = null
            var value: JsonValue? = null
            var precision: String? = null
            var source: String? = null
            var subject: FactSubject? = null
            var sentence: String? = null
            // Reads elements in whatever order the input gives them until DECODE_DONE; a repeated
            // element overwrites the earlier one, and any other index raises
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeSerializableElement(descriptor, 0, UuidSerializer)
                    1 -> key = decodeStringElement(descriptor, 1)
                    2 -> value = decodeSerializableElement(descriptor, 2, JsonValueSerializer.nullable)
                    3 -> precision = decodeStringElement(descriptor, 3)
                    4 -> source = decodeStringElement(descriptor, 4)
                    5 -> subject = decodeSerializableElement(descriptor, 5, FactSubject.serializer())
                    6 -> sentence = decodeSerializableElement(descriptor, 6, String.serializer().nullable)
                    else -> throw UnknownFieldException(index)
                }
            }

            // value and sentence fall back to null when absent; for example, input holding only
            // id, key, precision, source and subject yields a KnownFact with value and sentence
            // both null.
            KnownFact(
                id = id ?: throw MissingFieldException("id", descriptor.serialName),
                key = key ?: throw MissingFieldException("key", descriptor.serialName),
                value = value,
                precision = precision ?: throw MissingFieldException("precision", descriptor.serialName),
                source = source ?: throw MissingFieldException("source", descriptor.serialName),
                subject = subject ?: throw MissingFieldException("subject", descriptor.serialName),
                sentence = sentence
            )
        }
    }

    override fun serialize(encoder: Encoder, value: KnownFact) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
            encodeStringElement(descriptor, 1, value.key)
            // A null value is skipped unless the format asks to encode defaults, in which case an
            // explicit null is written; a non-null value is always written.
            if (shouldEncodeElementDefault(descriptor, 2) || value.value != null) {
                encodeSerializableElement(descriptor, 2, JsonValueSerializer.nullable, value.value)
            }
            encodeStringElement(descriptor, 3, value.precision)
            encodeStringElement(descriptor, 4, value.source)
            encodeSerializableElement(descriptor, 5, FactSubject.serializer(), value.subject)
            // Same rule for sentence, written through encodeNullableSerializableElement so that a
            // forced null is encoded as null.
            if (shouldEncodeElementDefault(descriptor, 6) || value.sentence != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.sentence)
            }
        }
    }
}
