/*
 * Converts AgentStatus to and from a four-element kotlinx structure: state and text are required
 * strings, since is an optional nullable string and link an optional nullable AgentLink. serialize
 * writes the elements in index order and skips each optional one that is null unless the format
 * asks for defaults. deserialize reads elements in whatever order the decoder yields them, then
 * builds AgentStatus and rejects a missing state or text. The descriptor, childSerializers and
 * both methods share the same element indices, so adding or reordering a field means changing all
 * of them together.
 */
@file:OptIn(InternalSerializationApi::class)

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AgentStatusSerializer : GeneratedSerializer<AgentStatus> {
    /**
     * Indices 0 to 3 here are the indices used in serialize and deserialize; the true flag marks
     * since and link as optional, so their absence on input is not an error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentStatus", this, 4).apply {
            addElement("state", false)
            addElement("text", false)
            addElement("since", true)
            addElement("link", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            AgentLinkSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: AgentStatus) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.state)
        output.encodeStringElement(descriptor, 1, value.text)
        // With a Json whose encodeDefaults is off, AgentStatus("a", "b", null, null) is written
        // with only state and text; a non-null since is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.since != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer().nullable,
                value.since
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.link != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                AgentLinkSerializer.nullable,
                value.link
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AgentStatus {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var state: String? = null
        var text: String? = null
        var since: String? = null
        var link: AgentLink? = null
        var continueLoop = true
        while (continueLoop) {
            // Keys may arrive in any order; a repeated state or text key overwrites the earlier
            // value.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> state = input.decodeStringElement(descriptor, 0)
                1 -> text = input.decodeStringElement(descriptor, 1)
                2 -> since =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer().nullable,
                        since
                    )
                3 -> link = input.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    AgentLinkSerializer.nullable,
                    link
                )
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // since and link stay null when their keys are absent, while a missing state or text
        // throws before the object is constructed.
        return AgentStatus(
            state = state ?: throw MissingFieldException("state", descriptor.serialName),
            text = text ?: throw MissingFieldException("text", descriptor.serialName),
            since = since,
            link = link
        )
    }
}
