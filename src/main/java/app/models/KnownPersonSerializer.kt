/*
 * Encodes and decodes KnownPerson as seven elements: four required ones (id through
 * UuidSerializer, relation, position, in_netherlands) and three nullable, optional birth fields.
 * On write, each birth field is emitted only when it is non-null or the format asks for default
 * values. On read, elements may arrive in any order, each sets one bit in a mask, and only the
 * four required bits are checked before construction. Indices 0 to 6 are shared by the descriptor,
 * serialize, deserialize and childSerializers.
 */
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object KnownPersonSerializer : GeneratedSerializer<KnownPerson> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.KnownPerson", this, 7).apply {
        addElement("id", false)
        addElement("relation", false)
        addElement("position", false)
        addElement("in_netherlands", false)
        // Passing true marks the three birth elements as optional, which lets serialize skip them
        // and lets deserialize leave them null.
        addElement("birth_month", true)
        addElement("birth_year", true)
        addElement("birth_precision", true)
    }

    override fun serialize(encoder: Encoder, value: KnownPerson) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        output.encodeStringElement(descriptor, 1, value.relation)
        output.encodeIntElement(descriptor, 2, value.position)
        output.encodeBooleanElement(descriptor, 3, value.inNetherlands)
        // This check and the next two skip a birth field when it is null and the encoder does not
        // want defaults; for example, birthMonth = null under a format that omits defaults writes
        // no birth_month key, while birthMonth = 3 is always written.
        val allowNullBirthMonth = output.shouldEncodeElementDefault(descriptor, 4) || value.birthMonth != null
        if (allowNullBirthMonth) {
            output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.birthMonth)
        }
        val allowNullBirthYear = output.shouldEncodeElementDefault(descriptor, 5) || value.birthYear != null
        if (allowNullBirthYear) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.birthYear)
        }
        val allowNullBirthPrecision = output.shouldEncodeElementDefault(descriptor, 6) || value.birthPrecision != null
        if (allowNullBirthPrecision) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.birthPrecision)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): KnownPerson {

        var local0: UUID? = null
        var local1: String? = null
        // These primitives start at 0 and false rather than null, so the mask, not the value,
        // tells whether they were read.
        var local2 = 0
        var local3 = false
        var local4: Int? = null
        var local5: Int? = null
        var local6: String? = null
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
                    local2 = input.decodeIntElement(descriptor, 2)
                    flags = flags or 0b100
                }

                3 -> {
                    local3 = input.decodeBooleanElement(descriptor, 3)
                    flags = flags or 0b1000
                }

                4 -> {
                    // An explicit null is accepted and still sets bit 4, so a birth_month that is
                    // present but null decodes the same as an absent one.
                    local4 = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), local4)
                    flags = flags or 0b1_0000
                }

                5 -> {
                    local5 = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), local5)
                    flags = flags or 0b10_0000
                }

                6 -> {
                    local6 = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), local6)
                    flags = flags or 0b100_0000
                }

                else -> throw UnknownFieldException(idx)
            }
        }

        input.endStructure(descriptor)
        // 15 is 0b1111, the bits for elements 0 to 3, and bits 4 to 6 are ignored. A payload with
        // only id, relation, position and in_netherlands gives flags 15 and passes, while one
        // lacking in_netherlands gives 7 and throws.
        if ((flags and 15) != 15) throwMissingFieldException(flags, 15, descriptor)
        // local0 and local1 are non-null here because their bits passed the check; position and
        // inNetherlands need no assertion because they are primitives.
        return KnownPerson(id = local0!!, relation = local1!!, position = local2, inNetherlands = local3, birthMonth = local4, birthYear = local5, birthPrecision = local6)
    }

    /**
     * The order must follow the descriptor indices, and the birth entries are nullable to match
     * the nullable element calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            UuidSerializer,
            String.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable
        )
}
