/*
 * Converts ConsentState to and from a four-element structure, with the file-level suppression
 * giving access to the library's internal PluginGeneratedSerialDescriptor. deserialize reads
 * elements in whatever order the format yields them, records each one in a bit mask, and rejects
 * input that lacks category or granted. serialize always writes those two, and writes text_version
 * and at only when they are non-null or the format asks for defaults. All three methods depend on
 * the element order that the descriptor fixes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ConsentStateSerializer : GeneratedSerializer<ConsentState> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.models.ConsentState", this, 4).apply {
            addElement("category", false)
            addElement("granted", false)
            // The serial name text_version differs from the property textVersion, so encoded data
            // uses the underscore form.
            addElement("text_version", true)
            addElement("at", true)
        }

    override fun deserialize(decoder: Decoder): ConsentState {
        val composite = decoder.beginStructure(descriptor)
        // One bit per element read, checked by the constructor for required fields
        var seen = 0
        // false is only a placeholder here, because the required check below throws if element 1
        // never arrived.
        var granted = false
        var category: String? = null
        var textVersion: Int? = null
        var at: String? = null
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    category = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    granted = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // An explicit null and an absent element both leave textVersion null.
                    textVersion = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), textVersion)
                    seen = seen or 4
                }
                3 -> {
                    at = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), at)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // For input that holds only granted and at, seen is 2 or 8 = 10, and 10 and 3 = 2, so
        // category is reported as missing.
        if ((seen and 3) != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
        return ConsentState(category = category!!, granted = granted, textVersion = textVersion, at = at)
    }

    /**
     * The index order must match the descriptor, and the nullable wrappers mirror the nullable
     * decode and encode calls for elements 2 and 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val textVersion = Int.serializer().nullable
        val at = string.nullable
        return arrayOf<KSerializer<*>>(string, Boolean.serializer(), textVersion, at)
    }

    override fun serialize(encoder: Encoder, value: ConsentState) {
        val composite = encoder.beginStructure(descriptor)
        val category = value.category
        val at = value.at
        val textVersion = value.textVersion
        composite.encodeStringElement(descriptor, 0, category)
        composite.encodeBooleanElement(descriptor, 1, value.granted)
        // A null value is left out unless the format encodes defaults, so a reader treats absent
        // and null alike.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || textVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), textVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || at != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), at)
        }
        composite.endStructure(descriptor)
    }
}
