/*
 * Maps ChatCopy.HandOff to a three-element structure of title, lead and entries, all marked
 * required in the descriptor. Both strings use the built-in serializer. entries uses the
 * serializer at index 2 of ChatCopy.HandOff.childSerializers, cast to a list serializer in both
 * directions. deserialize gathers the values and a bit mask of the elements it read, then passes
 * all of them to the HandOff constructor without checking for missing fields itself.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HandOffSerializer : GeneratedSerializer<ChatCopy.HandOff> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.models.ChatCopy.HandOff", this, 3).apply {
            addElement("title", false)
            addElement("lead", false)
            addElement("entries", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ChatCopy.HandOff {
        val composite = decoder.beginStructure(descriptor)
        // Index 2 of this shared table supplies the entries serializer, read through .value.
        val serializers = ChatCopy.HandOff.childSerializers
        var title: String? = null
        var reading = true
        // One bit per element read, checked by the constructor for required fields
        var seen = 0
        var lead: String? = null
        // entries is typed List<Any?> to match the unchecked cast of the shared serializer below.
        var entries: List<Any?>? = null
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    title = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    lead = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    entries = composite.decodeSerializableElement(
                        descriptor, 2, serializers[2].value as KSerializer<List<Any?>>, entries
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Values may still be null when an element was missing. seen uses bit 1 for title, 2 for
        // lead and 4 for entries, so it is 3 when entries never arrived.
        return ChatCopy.HandOff(seen, title, lead, entries)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ChatCopy.HandOff.childSerializers
        val string = String.serializer()
        // The third serializer is the same shared one that deserialize and serialize use, which
        // keeps the three methods in step.
        return arrayOf<KSerializer<*>>(string, string, serializers[2].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ChatCopy.HandOff) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = ChatCopy.HandOff.childSerializers
        composite.encodeStringElement(descriptor, 0, value.title)
        composite.encodeStringElement(descriptor, 1, value.lead)
        // Every element is written unconditionally, since none is optional in the descriptor.
        composite.encodeSerializableElement(
            descriptor, 2, serializers[2].value as KSerializer<List<Any?>>, value.entries
        )
        composite.endStructure(descriptor)
    }
}
