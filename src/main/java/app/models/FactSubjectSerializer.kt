// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for FactSubject as three required keys: "id" as a UUID via UuidSerializer, "relation"
 * as a string and "position" as an int. Indices 0 to 2 follow the addElement order.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object FactSubjectSerializer : kotlinx.serialization.internal.GeneratedSerializer<FactSubject> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.FactSubject", this, 3).apply {
        addElement("id", false)
        addElement("relation", false)
        addElement("position", false)
    }

    /**
     * Entries line up with descriptor indices 0, 1 and 2, so the int serializer must stay last.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(UuidSerializer, String.serializer(), Int.serializer())

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FactSubject {
        var input = decoder.beginStructure(descriptor)
        var idField: UUID? = null
        var relationField: String? = null
        // positionField is a nullable Int so that a missing key can be told apart from a real
        // position of 0.
        var positionField: Int? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    idField = input.decodeSerializableElement(descriptor, 0, UuidSerializer, idField) as UUID
                }

                1 -> {
                    // Primitive elements use decodeStringElement and decodeIntElement directly,
                    // with no previous value passed, so a repeated key simply overwrites.
                    relationField = input.decodeStringElement(descriptor, 1)
                }

                2 -> {
                    positionField = input.decodeIntElement(descriptor, 2)
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // If any of the three keys was absent, its field is still null and the matching !! throws
        // NullPointerException.
        return FactSubject(
            id = idField!!,
            relation = relationField!!,
            position = positionField!!
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FactSubject) {
        var output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        output.encodeStringElement(descriptor, 1, value.relation)
        // position is written as a plain int, in index order after id and relation.
        output.encodeIntElement(descriptor, 2, value.position)
        output.endStructure(descriptor)
    }
}
