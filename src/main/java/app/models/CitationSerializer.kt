// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes Citation as a five-element structure in which only quote is required; the other
 * four elements are nullable strings that may be absent from the input.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CitationSerializer : GeneratedSerializer<Citation> {
    /**
     * Element indexes here must match the indexes used in serialize, deserialize and
     * childSerializers; each element takes its descriptor from childSerializers, so quote is
     * non-null and the other four are nullable.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.Citation") {
        val children = childSerializers()
        element("quote", children[0].descriptor, isOptional = false)
        element("url", children[1].descriptor, isOptional = true)
        element("title", children[2].descriptor, isOptional = true)
        element("language", children[3].descriptor, isOptional = true)
        element("checked", children[4].descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: Citation) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.quote)
        // Each nullable element is written only when it is non-null or when the format asks for
        // defaults, so under a format that skips defaults a Citation holding just a quote encodes
        // as a one-element structure.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.url != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.title != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.language != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.language)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.checked != null) composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.checked)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Citation {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 shl i is set in seen once element i has been read; for example, reading quote and
        // title gives 0x1 or 0x4 = 0x5.
        var seen = 0
        var quote: String? = null
        var url: String? = null
        var title: String? = null
        var language: String? = null
        var checked: String? = null
        var loop = true
        while (loop) {
            // -1 means the decoder has no more elements; any index outside 0 to 4 is rejected with
            // UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    quote = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    url = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                    seen = seen or 0x2
                }
                2 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    seen = seen or 0x4
                }
                3 -> {
                    language = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), language)
                    seen = seen or 0x8
                }
                4 -> {
                    checked = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), checked)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the required-field check, so a missing quote is reported only
        // after the whole structure has been consumed.
        composite.endStructure(descriptor)
        // quote must be present
        if ((seen and 0x1) != 0x1) {
            // With quote absent, seen and 0x1 is 0, so this throws a missing-field error that
            // names quote; the !! below is therefore reached only when quote was set.
            throwMissingFieldException(seen, 0x1, descriptor)
        }
        return Citation(quote!!, url, title, language, checked)
    }

    /**
     * Slot 0 is a plain String serializer for the required quote, and slots 1 to 4 are nullable,
     * matching the optional elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }
}
