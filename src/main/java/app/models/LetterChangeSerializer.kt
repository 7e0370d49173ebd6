// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.models

import app.network.UuidSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID

/**
 * Serializer for LetterChange. proposal_id, kind, status and text are required. due_on, quote and
 * why are optional nullable strings, and impact is an optional nullable list of strings.
 * deserialize reads keys in any order and records each one in seen, then throws if a required key
 * is absent. serialize writes the four required fields unconditionally and skips each optional one
 * when it is null, unless the format asks for defaults.
 */
@OptIn(InternalSerializationApi::class)
object LetterChangeSerializer : GeneratedSerializer<LetterChange> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.LetterDocument.LetterChange", this, 8).apply {
            // These calls set indices 0 to 7. The when branches, childSerializers and the encode
            // calls all use the same numbers, so reordering here means changing all of them.
            addElement("proposal_id", false); addElement("kind", false); addElement("status", false)
            addElement("text", false); addElement("due_on", true); addElement("quote", true)
            addElement("why", true); addElement("impact", true)
        }
    override fun deserialize(decoder: Decoder): LetterChange {
        val d = decoder.beginStructure(descriptor)
        var proposalId: UUID? = null
        var kind: String? = null
        var status: String? = null
        var text: String? = null
        var dueOn: String? = null
        var quote: String? = null
        var why: String? = null
        var impact: List<String>? = null
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // proposal_id is decoded as a UUID through UuidSerializer, not stored as a string.
                0 -> { proposalId = d.decodeSerializableElement(descriptor, 0, UuidSerializer, proposalId); seen = seen or (1 shl 0) }
                1 -> { kind = d.decodeStringElement(descriptor, 1); seen = seen or (1 shl 1) }
                2 -> { status = d.decodeStringElement(descriptor, 2); seen = seen or (1 shl 2) }
                3 -> { text = d.decodeStringElement(descriptor, 3); seen = seen or (1 shl 3) }
                4 -> {
                    dueOn = d.decodeNullableSerializableElement(descriptor, 4, String.serializer(), dueOn); seen = seen or (1 shl 4)
                }
                5 -> {
                    quote = d.decodeNullableSerializableElement(descriptor, 5, String.serializer(), quote); seen = seen or (1 shl 5)
                }
                6 -> {
                    why = d.decodeNullableSerializableElement(descriptor, 6, String.serializer(), why); seen = seen or (1 shl 6)
                }
                // impact is decoded as one whole list through ListSerializer. An explicit null
                // sets bit 7 and leaves impact null.
                7 -> { impact = d.decodeNullableSerializableElement(descriptor, 7, ListSerializer(String.serializer()), impact); seen = seen or (1 shl 7) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // seen records which keys were present. Input with only the four required keys gives
        // 0b1111 = 15. A required field that was absent throws.
        if ((seen and 15) != 15) kotlinx.serialization.internal.throwMissingFieldException(seen, 15, descriptor)
        // Named arguments tie each local to its constructor parameter, so this call does not
        // depend on descriptor order.
        return LetterChange(proposalId = proposalId!!, kind = kind!!, status = status!!, text = text!!, dueOn = dueOn, quote = quote, why = why, impact = impact)
    }
    /**
     * Indices 4 to 7 are wrapped with nullable, which matches the optional elements. Index 7 is a
     * nullable list of strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            UuidSerializer, String.serializer(), String.serializer(), String.serializer(),
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            (ListSerializer(String.serializer())).nullable,
        )
    }
    override fun serialize(encoder: Encoder, value: LetterChange) {
        val e = encoder.beginStructure(descriptor)
        // The required elements are written without any check, so output from this method always
        // carries the four keys that deserialize requires.
        e.encodeSerializableElement(descriptor, 0, UuidSerializer, value.proposalId)
        e.encodeStringElement(descriptor, 1, value.kind); e.encodeStringElement(descriptor, 2, value.status); e.encodeStringElement(descriptor, 3, value.text)
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.dueOn != null) e.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.dueOn)
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.quote != null) e.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.quote)
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.why != null) e.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.why)
        // An empty impact list is not null, so it is always written. Only a null list is skipped
        // when defaults are off.
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.impact != null) e.encodeNullableSerializableElement(descriptor, 7, ListSerializer(String.serializer()), value.impact)
        e.endStructure(descriptor)
    }
}
