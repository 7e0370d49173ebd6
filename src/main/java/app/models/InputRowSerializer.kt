/*
 * Converts InputRow to and from five elements: an optional nullable fact, the required role and
 * label strings, an optional nullable person_id UUID and an optional nullable name. deserialize
 * decodes elements as the decoder reports them and marks each one in a bit mask. After
 * endStructure it requires only the role and label bits, and absent optional elements become null.
 * serialize always writes role and label, and writes each optional element only when it is
 * non-null or when the format encodes defaults. Indices 0 to 4 come from the descriptor order and
 * are shared by childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.network.UuidSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object InputRowSerializer : GeneratedSerializer<InputRow> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.InputRow") {
        // fact is element 0 even though it is optional, so the required bits start at 0x2, not
        // 0x1.
        element("fact", FactSerializer.nullable.descriptor, isOptional = true)
        element("role", String.serializer().descriptor)
        element("label", String.serializer().descriptor)
        // person_id goes through UuidSerializer wrapped as nullable, matching the nullable
        // personId.
        element("person_id", UuidSerializer.nullable.descriptor, isOptional = true)
        element("name", String.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FactSerializer.nullable,
        String.serializer(),
        String.serializer(),
        UuidSerializer.nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): InputRow {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var fact: Fact? = null
        var role: String? = null
        var label: String? = null
        var personId: UUID? = null
        var name: String? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Index 0 is fact, 1 is role, 2 is label, 3 is person_id and 4 is name. Any other
            // index except DECODE_DONE throws UnknownFieldException.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    fact = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, FactSerializer, fact)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    role = compositeDecoder.decodeStringElement(descriptor, 1)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                2 -> {
                    label = compositeDecoder.decodeStringElement(descriptor, 2)
                    decodeInputCount = decodeInputCount or (0x4)
                }
                3 -> {
                    personId = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, UuidSerializer, personId)
                    decodeInputCount = decodeInputCount or (0x8)
                }
                4 -> {
                    name = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), name)
                    decodeInputCount = decodeInputCount or (0x10)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // Mask 0x6 covers role (0x2) and label (0x4). Example: fact and role alone give 0x3; 0x3
        // and 0x6 is 0x2, not 0x6, so decoding fails and names label as missing.
        if ((decodeInputCount and 0x6) != 0x6) {
            throwMissingFieldException(decodeInputCount, 0x6, descriptor)
        }
        
        // role!! and label!! cannot throw after the mask check above; fact, personId and name may
        // still be null.
        return InputRow(
            fact = fact,
            role = role!!,
            label = label!!,
            personId = personId,
            name = name,
        )
    }

    override fun serialize(encoder: Encoder, value: InputRow) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        // Optional elements 0, 3 and 4 share one rule: each is written when non-null or when the
        // format asks for defaults. role and label are always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.fact != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, FactSerializer, value.fact)
        }
        compositeEncoder.encodeStringElement(descriptor, 1, value.role)
        compositeEncoder.encodeStringElement(descriptor, 2, value.label)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.personId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, UuidSerializer, value.personId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.name != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.name)
        }
        
        compositeEncoder.endStructure(descriptor)
    }
}
