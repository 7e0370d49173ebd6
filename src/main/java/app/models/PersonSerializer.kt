/*
 * Converts Person to and from kotlinx.serialization's structured form through seven indexed
 * elements. These are a UUID id, a relation string, an Int position, an in_netherlands flag, and
 * three optional birth fields. deserialize collects elements in any order into locals, marking
 * each in bitMask0, then requires the first four before building Person with named arguments.
 * serialize always writes those four, and writes each birth field only when non-null or when the
 * format encodes defaults. The descriptor's index order is shared by childSerializers and both
 * methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class)
object PersonSerializer : GeneratedSerializer<Person> {
    /**
     * Only the three birth elements are optional; position and in_netherlands are required even
     * though they are primitives.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Person", this, 7).apply {
            addElement("id", false)
            addElement("relation", false)
            addElement("position", false)
            addElement("in_netherlands", false)
            addElement("birth_month", true)
            addElement("birth_year", true)
            addElement("birth_precision", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        UuidSerializer,
        String.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): Person {
        var isDecoded = true
        // Bit values: id 1, relation 2, position 4, in_netherlands 8, birth_month 0x10, birth_year
        // 0x20, birth_precision 0x40.
        var bitMask0 = 0
        val beginStructure = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var relation: String? = null
        // position and inNetherlands start at 0 and false because they are primitives. The mask,
        // not these starting values, decides whether they were supplied.
        var position = 0
        var inNetherlands = false
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var birthPrecision: String? = null
        while (isDecoded) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecoded = false
                }
                0 -> {
                    id = beginStructure.decodeSerializableElement(
                        descriptor,
                        0,
                        UuidSerializer,
                        id,
                    )
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    relation = beginStructure.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // position is decoded through the plain Int path, unlike birth_month and
                    // birth_year, which have a nullable path.
                    position = beginStructure.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    inNetherlands = beginStructure.decodeBooleanElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    // birth_month and birth_year accept an explicit null. No range is checked
                    // here, so any Int is kept exactly as read.
                    birthMonth = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        Int.serializer(),
                        birthMonth,
                    )
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    birthYear = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        Int.serializer(),
                        birthYear,
                    )
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    birthPrecision = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        birthPrecision,
                    )
                    bitMask0 = bitMask0 or 0x40
                }
                else -> {
                    // Any index above 6 is reported as an unknown field.
                    throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // 15 covers bits 1, 2, 4 and 8, and the birth bits are masked out. An input missing
        // position gives 11 and fails; without this check, position would stay at its starting 0.
        if ((bitMask0 and 15) != 15) throwMissingFieldException(bitMask0, 15, descriptor)
        // Absent birth fields become null, and present ones keep their decoded value, including an
        // explicit null.
        return Person(
            id = id!!,
            relation = relation!!,
            position = position,
            inNetherlands = inNetherlands,
            birthMonth = birthMonth,
            birthYear = birthYear,
            birthPrecision = birthPrecision,
        )
    }

    override fun serialize(encoder: Encoder, value: Person) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val birthPrecision = value.birthPrecision
        val birthYear = value.birthYear
        val birthMonth = value.birthMonth
        val self = value
        beginStructure.encodeSerializableElement(serialDesc, 0, UuidSerializer, self.id)
        beginStructure.encodeStringElement(serialDesc, 1, self.relation)
        // position and inNetherlands are written as primitives on every call, so a 0 or false
        // always appears in the output.
        beginStructure.encodeIntElement(serialDesc, 2, self.position)
        beginStructure.encodeBooleanElement(serialDesc, 3, self.inNetherlands)
        // Each birth field is tested on its own and omitted when null unless
        // shouldEncodeElementDefault is true. A non-null month is therefore written even when year
        // is null.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || birthMonth != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.birthMonth)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || birthYear != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.birthYear)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || birthPrecision != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.birthPrecision)
        }
        beginStructure.endStructure(descriptor)
    }
}
