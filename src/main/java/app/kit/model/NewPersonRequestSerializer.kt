/*
 * Reads and writes NewPersonRequest by hand through kotlinx.serialization, using plugin-style
 * code. The descriptor, childSerializers, deserialize and serialize all use element indices 0 to 5
 * in constructor order, and the facts serializer at index 5 comes from the lazy array in
 * NewPersonRequest's companion, so both files must agree on that position. Decoding records each
 * element it reads in a bitmask and fails unless both relation and in_netherlands were present.
 * Encoding always writes those two and writes the four nullable fields only when they are set or
 * when the format requests defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kit.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NewPersonRequestSerializer : GeneratedSerializer<NewPersonRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.case.NewPersonRequest", this, 6).apply {
            // relation is flagged as required here even though the data class gives it a default,
            // so input without it is rejected.
            addElement("relation", false)
            addElement("in_netherlands", false)
            addElement("birth_month", true)
            addElement("birth_year", true)
            addElement("birth_precision", true)
            addElement("facts", true)
        }

    /**
     * Reading .value forces the lazy ListSerializer on first call; the initializer may run more
     * than once under races, but only one result is published.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = NewPersonRequest.childSerializers
        return arrayOf(String.serializer(), Boolean.serializer(), Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, lazySerializers[5]!!.value.nullable)
    }

    override fun deserialize(decoder: Decoder): NewPersonRequest {
        val lazySerializers = NewPersonRequest.childSerializers
        // Bits 1, 2, 4, 8, 16 and 32 mark elements 0 to 5 as read.
        var seen = 0
        var relation: String? = null
        var inNetherlands: Boolean? = null
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var birthPrecision: String? = null
        var facts: List<FactPatch>? = null
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        while (decoding) {
            // The loop ends on -1, and an index outside 0 to 5 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    relation = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    inNetherlands = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // Nullable elements accept an explicit null from the input as well as a
                    // number.
                    birthMonth = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), birthMonth)
                    seen = seen or 4
                }
                3 -> {
                    birthYear = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), birthYear)
                    seen = seen or 8
                }
                4 -> {
                    birthPrecision = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), birthPrecision)
                    seen = seen or 16
                }
                5 -> {
                    // facts is decoded as a nullable list of FactPatch, with each entry going
                    // through FactPatchSerializer.
                    facts = input.decodeNullableSerializableElement(descriptor, 5, lazySerializers[5]!!.value, facts)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // relation and in_netherlands are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! assertions hold after the check, and optional locals that were never read are
        // still null, which matches their defaults.
        return NewPersonRequest(relation!!, inNetherlands!!, birthMonth, birthYear, birthPrecision, facts)
    }

    override fun serialize(encoder: Encoder, value: NewPersonRequest) {
        val lazySerializers = NewPersonRequest.childSerializers
        val output = encoder.beginStructure(descriptor)
        // relation is always written, including when it still holds its default, so a round trip
        // keeps the same required keys.
        output.encodeStringElement(descriptor, 0, value.relation)
        output.encodeBooleanElement(descriptor, 1, value.inNetherlands)
        run {
            // A null birthMonth is skipped unless shouldEncodeElementDefault asks for defaults,
            // for example a Json configured to encode defaults.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.birthMonth != null) output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.birthMonth)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.birthYear != null) output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.birthYear)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.birthPrecision != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.birthPrecision)
        }
        run {
            // The same lazy list serializer used for decoding writes facts, so both directions
            // share one instance.
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.facts != null) output.encodeNullableSerializableElement(descriptor, 5, lazySerializers[5]!!.value, value.facts)
        }
        output.endStructure(descriptor)
    }
}
