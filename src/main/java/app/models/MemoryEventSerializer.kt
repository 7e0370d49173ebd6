/*
 * Encodes and decodes MemoryEvent as four required elements: a UUID id through UuidSerializer and
 * three strings, key, action and at, where at is kept as text rather than parsed into a time type.
 * Decoding accepts elements in any order. Once the structure ends, it builds the event only if
 * every local was set, and otherwise throws MissingFieldException naming the absent field. The
 * missing-field error comes from public library API, so this file needs no visibility suppression.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MemoryEventSerializer : GeneratedSerializer<MemoryEvent> {
    /**
     * There are four elements, none of them with a default, and serialize writes every one of them
     * unconditionally.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.MemoryEvent", this, 4).apply {
        addElement("id", false)
        addElement("key", false)
        addElement("action", false)
        addElement("at", false)
    }

    override fun serialize(encoder: Encoder, value: MemoryEvent) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        output.encodeStringElement(descriptor, 1, value.key)
        output.encodeStringElement(descriptor, 2, value.action)
        output.encodeStringElement(descriptor, 3, value.at)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MemoryEvent {

        var local0: UUID? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var flags = 0

        val input = decoder.beginStructure(descriptor)

        while (true) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeSerializableElement(descriptor, 0, UuidSerializer, local0)
                    flags = flags or 0b1
                }

                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    flags = flags or 0b10
                }

                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    flags = flags or 0b100
                }

                3 -> {
                    local3 = input.decodeStringElement(descriptor, 3)
                    flags = flags or 0b1000
                }

                else -> throw UnknownFieldException(idx)
            }
        }

        // The structure is closed before any field is checked, so a missing field is reported only
        // after the whole object has been consumed; if both key and at are absent, the error names
        // key because the checks run in index order.
        input.endStructure(descriptor)
        // A null local means the key was never seen, so it is reported as a missing field.
        return MemoryEvent(
            id = local0 ?: throw MissingFieldException("id", descriptor.serialName),
            key = local1 ?: throw MissingFieldException("key", descriptor.serialName),
            action = local2 ?: throw MissingFieldException("action", descriptor.serialName),
            at = local3 ?: throw MissingFieldException("at", descriptor.serialName),
        )
    }

    /**
     * The entries line up with indices 0 to 3 of the descriptor: one UUID followed by three
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(UuidSerializer, String.serializer(), String.serializer(), String.serializer())
}
