// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.models

import app.network.InstantSerializer
import app.network.UuidSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException
import java.time.Instant
import java.util.UUID

/**
 * Serializer for Obligation with eleven elements. Nine are required: id, rule_id, subject_id,
 * kind, progress, applicable, title, why and consequence. Two are optional and nullable:
 * done_source and done_at. The optional pair sits at indices 6 and 7, between required fields, so
 * the required-bit mask has a gap rather than being a plain run of low bits. Encoding writes each
 * required field unconditionally and writes the two optional ones when they are non-null or the
 * format asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
object ObligationSerializer : GeneratedSerializer<Obligation> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Obligation", this, 11).apply {
            addElement("id", false); addElement("rule_id", false); addElement("subject_id", false); addElement("kind", false)
            addElement("progress", false); addElement("applicable", false); addElement("done_source", true)
            // The element count of 11 passed to the descriptor must equal the number of addElement
            // calls across these three lines.
            addElement("done_at", true); addElement("title", false); addElement("why", false); addElement("consequence", false)
        }
    override fun deserialize(decoder: Decoder): Obligation {
        val d = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var ruleId: String? = null
        var subjectId: UUID? = null
        var kind: String? = null
        var progress: ItemStatus? = null
        // applicable starts as false. Because index 5 is required, input without it throws before
        // this value is used.
        var applicable = false
        var doneSource: String? = null
        var doneAt: Instant? = null
        var title: String? = null
        var why: String? = null
        var consequence: String? = null
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { id = d.decodeSerializableElement(descriptor, 0, UuidSerializer, id); seen = seen or (1 shl 0) }
                1 -> { ruleId = d.decodeStringElement(descriptor, 1); seen = seen or (1 shl 1) }
                // subject_id, like id, goes through UuidSerializer.
                2 -> { subjectId = d.decodeSerializableElement(descriptor, 2, UuidSerializer, subjectId); seen = seen or (1 shl 2) }
                3 -> { kind = d.decodeStringElement(descriptor, 3); seen = seen or (1 shl 3) }
                // progress is decoded as an ItemStatus through its own serializer, not as a raw
                // string.
                4 -> { progress = d.decodeSerializableElement(descriptor, 4, ItemStatus.serializer(), progress); seen = seen or (1 shl 4) }
                5 -> { applicable = d.decodeBooleanElement(descriptor, 5); seen = seen or (1 shl 5) }
                6 -> {
                    doneSource = d.decodeNullableSerializableElement(descriptor, 6, String.serializer(), doneSource); seen = seen or (1 shl 6)
                }
                7 -> {
                    // done_at is read through InstantSerializer. An explicit null sets bit 7 and
                    // leaves doneAt null.
                    doneAt = d.decodeNullableSerializableElement(descriptor, 7, InstantSerializer, doneAt); seen = seen or (1 shl 7)
                }
                8 -> { title = d.decodeStringElement(descriptor, 8); seen = seen or (1 shl 8) }
                9 -> { why = d.decodeStringElement(descriptor, 9); seen = seen or (1 shl 9) }
                10 -> { consequence = d.decodeStringElement(descriptor, 10); seen = seen or (1 shl 10) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // 0x73F is 0b111_0011_1111: bits 0 to 5 and 8 to 10, leaving out 6 and 7 for done_source
        // and done_at. For example, input missing only why leaves bit 9 clear. The masked value is
        // then 0x53F, so decoding throws.
        if ((seen and 0x73F) != 0x73F) throwMissingFieldException(seen, 0x73F, descriptor)
        // Named arguments match each local to its parameter, and the !! calls follow the
        // required-bit check above.
        return Obligation(id = id!!, ruleId = ruleId!!, subjectId = subjectId!!, kind = kind!!, progress = progress!!, applicable = applicable, doneSource = doneSource, doneAt = doneAt, title = title!!, why = why!!, consequence = consequence!!)
    }
    /**
     * Order must mirror the descriptor exactly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indices 6 and 7 are the only nullable entries, matching the two optional elements. Every
        // other entry is a non-null serializer.
        return arrayOf<KSerializer<*>>(
            UuidSerializer, String.serializer(), UuidSerializer, String.serializer(),
            ItemStatus.serializer(), Boolean.serializer(), String.serializer().nullable, InstantSerializer.nullable,
            String.serializer(), String.serializer(), String.serializer(),
        )
    }
    override fun serialize(encoder: Encoder, value: Obligation) {
        val e = encoder.beginStructure(descriptor)
        // Required fields are written without checks. applicable is written even when it is false.
        e.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        e.encodeStringElement(descriptor, 1, value.ruleId)
        e.encodeSerializableElement(descriptor, 2, UuidSerializer, value.subjectId)
        e.encodeStringElement(descriptor, 3, value.kind)
        e.encodeSerializableElement(descriptor, 4, ItemStatus.serializer(), value.progress)
        e.encodeBooleanElement(descriptor, 5, value.applicable)
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.doneSource != null) e.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.doneSource)
        // done_at is skipped when null unless the format encodes defaults; in that case an
        // explicit null is written.
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.doneAt != null) e.encodeNullableSerializableElement(descriptor, 7, InstantSerializer, value.doneAt)
        e.encodeStringElement(descriptor, 8, value.title)
        e.encodeStringElement(descriptor, 9, value.why)
        e.encodeStringElement(descriptor, 10, value.consequence)
        e.endStructure(descriptor)
    }
}
