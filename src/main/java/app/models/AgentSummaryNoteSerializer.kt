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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts Note to and from a three-element structure; the element indices 0, 1 and 2 fixed in
 * descriptor are reused by serialize, deserialize and childSerializers, so they must stay in the
 * same order.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AgentSummaryNoteSerializer : GeneratedSerializer<Note> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentSummary.Note", this, 3).apply {
            // Only text is marked required; written_at and link are flagged optional, so a format
            // may leave them out.
            addElement("text", false)
            addElement("written_at", true)
            addElement("link", true)
        }

    override fun serialize(encoder: Encoder, value: Note) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.text)
            // A null writtenAt is written only when the encoder asks for defaults; otherwise the
            // key is left out, and a non-null value is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.writtenAt != null) encodeNullableSerializableElement(
                descriptor, 1, String.serializer(), value.writtenAt
            )
            // Same rule for link: a null link is skipped unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 2) || value.link != null) encodeNullableSerializableElement(
                descriptor, 2, AgentLinkSerializer, value.link
            )
        }
    }

    override fun deserialize(decoder: Decoder): Note {
        return decoder.decodeStructure(descriptor) {
            var text: String? = null
            var writtenAt: String? = null
            var link: AgentLink? = null
            // Elements may arrive in any order, and an index past 2 throws UnknownFieldException.
            // If text repeats, the later value replaces the earlier one.
            while (true) when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> text = decodeStringElement(descriptor, 0)
                // The value read so far is passed back as the previous value for this element.
                1 -> writtenAt = decodeNullableSerializableElement(descriptor, 1, String.serializer(), writtenAt)
                2 -> link = decodeNullableSerializableElement(descriptor, 2, AgentLinkSerializer, link)
                else -> throw UnknownFieldException(i)
            }

            // A missing text throws MissingFieldException. The other two fields keep null when
            // absent.
            Note(
                text ?: throw kotlinx.serialization.MissingFieldException("text", descriptor.serialName),
                writtenAt,
                link,
            )
        }
    }

    /**
     * Listed in descriptor index order; the two optional elements use nullable wrappers, text does
     * not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf<KSerializer<*>>(
            string, string.nullable, AgentLinkSerializer.nullable,
        )
    }
}
