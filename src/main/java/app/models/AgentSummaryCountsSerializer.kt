// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Counts with four Int elements, all optional. A missing key leaves that count at
 * 0. On encode, a count of 0 is written only when the format asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
object AgentSummaryCountsSerializer : GeneratedSerializer<Counts> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentSummary.Counts", this, 4).apply {
            // The true flag marks each element optional, so no key is ever required. The order of
            // these calls fixes indices 0 to 3, which the when branches, childSerializers and
            // serialize must match.
            addElement("approvals_pending", true); addElement("memories", true); addElement("media", true); addElement("reminders", true)
        }
    override fun deserialize(decoder: Decoder): Counts {
        val d = decoder.beginStructure(descriptor)
        var approvalsPending = 0
        var memories = 0
        var media = 0
        var reminders = 0
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            // decodeElementIndex returns indices in input order, so keys may come in any order.
            // DECODE_DONE ends the loop, and an index outside 0 to 3 throws UnknownFieldException.
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { approvalsPending = d.decodeIntElement(descriptor, 0); seen = seen or (1 shl 0) }
                1 -> { memories = d.decodeIntElement(descriptor, 1); seen = seen or (1 shl 1) }
                2 -> { media = d.decodeIntElement(descriptor, 2); seen = seen or (1 shl 2) }
                3 -> { reminders = d.decodeIntElement(descriptor, 3); seen = seen or (1 shl 3) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // Counts receives seen as its first argument along with the four values. For input with
        // only approvals_pending and media, seen is 0b0001 or 0b0100 = 5.
        return Counts(seen, approvalsPending, memories, media, reminders)
    }
    /**
     * Gives one Int serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())
    override fun serialize(encoder: Encoder, value: Counts) {
        val e = encoder.beginStructure(descriptor)
        // When the format declines to encode defaults, an all-zero Counts is written as an empty
        // structure, and decoding it gives zeros again.
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.approvalsPending != 0) e.encodeIntElement(descriptor, 0, value.approvalsPending)
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.memories != 0) e.encodeIntElement(descriptor, 1, value.memories)
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.media != 0) e.encodeIntElement(descriptor, 2, value.media)
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.reminders != 0) e.encodeIntElement(descriptor, 3, value.reminders)
        e.endStructure(descriptor)
    }
}
