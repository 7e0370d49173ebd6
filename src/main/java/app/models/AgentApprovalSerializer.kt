// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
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

/**
 * Hand-written GeneratedSerializer for AgentApproval over eight indexed elements. The descriptor,
 * childSerializers, the when branches in deserialize and the encode calls in serialize all use the
 * same index order 0 to 7, so a new element must take the same index in all four places.
 */
@OptIn(InternalSerializationApi::class)
object AgentApprovalSerializer : GeneratedSerializer<AgentApproval> {
    /**
     * Eight elements are declared, matching the count argument. The second addElement argument
     * marks an element optional, so only decided_at and link may be missing from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentApproval", AgentApprovalSerializer, 8).apply {
        addElement("id", false)
        addElement("kind", false)
        addElement("status", false)
        addElement("text", false)
        addElement("source", false)
        addElement("created_at", false)
        addElement("decided_at", true)
        addElement("link", true)
    }

    /**
     * The descriptor takes each element's own descriptor from this array by position, so entries 6
     * and 7 are nullable to match the optional decided_at and link.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UuidSerializer,
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        AgentLinkSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): AgentApproval {
        val composite = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var kind: String? = null
        var status: String? = null
        var text: String? = null
        var source: String? = null
        var createdAt: String? = null
        var decidedAt: String? = null
        var link: AgentLink? = null
        // seen records which elements arrived, one bit per index: element n sets 1 shl n, so
        // created_at at index 5 sets 0x20.
        var seen = 0
        var done = false
        // Elements are read in whatever order the input gives until DECODE_DONE. An index outside
        // 0 to 7 throws UnknownFieldException, and a repeated string key replaces the earlier
        // value.
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    id = composite.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                    seen = seen or 0x1
                }
                1 -> {
                    kind = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    status = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    text = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    source = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    createdAt = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    decidedAt = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), decidedAt)
                    seen = seen or 0x40
                }
                7 -> {
                    link = composite.decodeNullableSerializableElement(descriptor, 7, AgentLinkSerializer, link)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Required elements: id, kind, status, text, source and created_at
        if (seen and 0x3F != 0x3F) {
            // Example: input with every element except created_at gives seen 0x1F, and 0x1F and
            // 0x3F is 0x1F, so this throws and reports the missing element. The decided_at and
            // link bits 0x40 and 0x80 are masked out, so leaving them out never fails.
            throwMissingFieldException(seen, 0x3F, descriptor)
        }
        // The mask check above guarantees that every required variable was assigned a non-null
        // value, so these !! calls cannot throw; absent optional elements stay null.
        return AgentApproval(id!!, kind!!, status!!, text!!, source!!, createdAt!!, decidedAt, link)
    }

    override fun serialize(encoder: Encoder, value: AgentApproval) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        composite.encodeStringElement(descriptor, 1, value.kind)
        composite.encodeStringElement(descriptor, 2, value.status)
        composite.encodeStringElement(descriptor, 3, value.text)
        composite.encodeStringElement(descriptor, 4, value.source)
        composite.encodeStringElement(descriptor, 5, value.createdAt)
        // A null optional element is skipped unless the format asks for defaults to be encoded, in
        // which case an explicit null is written; a non-null value is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.decidedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.decidedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.link != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, AgentLinkSerializer, value.link)
        }
        composite.endStructure(descriptor)
    }
}
