// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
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

/**
 * Opting in lets this object use GeneratedSerializer and PluginGeneratedSerialDescriptor, which
 * kotlinx.serialization marks as internal API.
 */
@OptIn(InternalSerializationApi::class)
object AgentSummarySerializer : GeneratedSerializer<AgentSummary> {
    /**
     * Positions 0 to 3 are the indices that deserialize, serialize and childSerializers use, and
     * the second argument marks an element optional, so name and status must appear while counts
     * and note may be left out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.models.AgentSummary", this, 4).apply {
            addElement("name", false)
            addElement("status", false)
            addElement("counts", true)
            addElement("note", true)
        }

    override fun deserialize(decoder: Decoder): AgentSummary {
        val composite = decoder.beginStructure(descriptor)
        // One bit per element read, checked by the constructor for required fields
        var seen = 0
        // Each field stays null until its element is decoded, because elements can arrive in any
        // order and the object is built only after DECODE_DONE.
        var name: String? = null
        var status: AgentStatus? = null
        var counts: Counts? = null
        var note: Note? = null
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    name = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    status = composite.decodeSerializableElement(descriptor, 1, AgentStatus.serializer(), status)
                    seen = seen or 2
                }
                2 -> {
                    counts = composite.decodeSerializableElement(descriptor, 2, AgentSummaryCountsSerializer, counts)
                    seen = seen or 4
                }
                3 -> {
                    // An explicit null and an absent note both leave this field null.
                    note = composite.decodeNullableSerializableElement(descriptor, 3, Note.serializer(), note)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Mask 3 covers the bits for name and status. For input with only name and counts, seen is
        // 1 or 4 = 5, and 5 and 3 = 1, so the exception reports status as missing.
        if ((seen and 3) != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
        // After that check both assertions hold. An absent counts becomes Counts(), the same value
        // serialize leaves out, and an absent note stays null.
        return AgentSummary(name!!, status!!, counts ?: Counts(), note)
    }

    /**
     * The order must follow the descriptor indices, and note is wrapped as nullable because
     * element 3 can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val note = Note.serializer().nullable
        return arrayOf<KSerializer<*>>(String.serializer(), AgentStatus.serializer(), AgentSummaryCountsSerializer, note)
    }

    override fun serialize(encoder: Encoder, value: AgentSummary) {
        val composite = encoder.beginStructure(descriptor)
        val name = value.name
        val note = value.note
        val counts = value.counts
        // name and status are written on every call, matching their required flags in the
        // descriptor.
        composite.encodeStringElement(descriptor, 0, name)
        composite.encodeSerializableElement(descriptor, 1, AgentStatus.serializer(), value.status)
        // Counts equal to Counts() are left out unless the format asks for defaults, so a
        // reader must restore that default.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || counts != Counts()) {
            composite.encodeSerializableElement(descriptor, 2, AgentSummaryCountsSerializer, counts)
        }
        // A null note is skipped unless the format encodes defaults, in which case an explicit
        // null is written.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || note != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, Note.serializer(), note)
        }
        composite.endStructure(descriptor)
    }
}
