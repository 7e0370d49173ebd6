/*
 * Converts Amount to and from a structure with a required role string and two optional nullable
 * elements, the span string and the cents integer. deserialize reads elements in whatever order
 * the decoder reports them and records each one in a bit mask. After endStructure it rejects input
 * that has no role. serialize always writes role and writes each optional value only when it is
 * non-null or when the format encodes defaults. The descriptor order sets indices 0, 1 and 2, and
 * childSerializers and both methods must follow it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AmountSerializer : GeneratedSerializer<Amount> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.LetterDocument.Amount") {
        element("role", String.serializer().descriptor)
        element("span", String.serializer().nullable.descriptor, isOptional = true)
        // cents is decoded as an Int?, so a missing cents and an explicit null both end as null in
        // Amount.
        element("cents", Int.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, Int.serializer().nullable)

    override fun deserialize(decoder: Decoder): Amount {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var role: String? = null
        var span: String? = null
        var cents: Int? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Indices follow the descriptor: 0 is role, 1 is span and 2 is cents. DECODE_DONE ends
            // the loop and any other index throws UnknownFieldException.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    role = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    span = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), span)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                2 -> {
                    cents = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), cents)
                    decodeInputCount = decodeInputCount or (0x4)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // Only role (0x1) is required. Example: span and cents alone give mask 0x6, whose 0x1 bit
        // is clear, so decoding fails and names role.
        if ((decodeInputCount and 0x1) != 0x1) {
            throwMissingFieldException(decodeInputCount, 0x1, descriptor)
        }
        
        // span and cents stay null when absent, since only their branches in the loop assign them.
        return Amount(
            role = role!!,
            span = span,
            cents = cents,
        )
    }

    override fun serialize(encoder: Encoder, value: Amount) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeStringElement(descriptor, 0, value.role)
        // span and cents follow the same rule: each is skipped when null, unless the format asks
        // for defaults to be encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.span != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.span)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.cents != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.cents)
        }
        
        compositeEncoder.endStructure(descriptor)
    }
}
