/*
 * Reads and writes PersonRequestWire as a six-element structure, with fixed snake_case names for
 * the optional fields. Decoding collects each element into a nullable local in whatever order they
 * arrive, then requires ref and relation before building the object. Encoding always writes those
 * two and writes each optional only when it is non-null or the format asks for defaults.
 * PersonRequestSerializer builds PersonRequest on top of this.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PersonRequestWire]: every field under its fixed wire name,
 * with `ref` and `relation` required.
 */
@OptIn(InternalSerializationApi::class)
internal object PersonRequestWireSerializer : GeneratedSerializer<PersonRequestWire> {
    /**
     * Element indexes 0 to 5 here are the ones used by childSerializers, deserialize and
     * serialize, so reordering one means reordering all four.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.onboarding.PersonRequestWire", this, 6).apply {
        addElement("ref", false)
        addElement("relation", false)
        addElement("in_netherlands", true)
        addElement("birth_month", true)
        addElement("birth_year", true)
        addElement("birth_precision", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        String.serializer().nullable,
    )

    /**
     * Locals start null. For the optional fields null is also the constructor default, so an
     * absent field and an explicit null give the same object.
     */
    override fun deserialize(decoder: Decoder): PersonRequestWire = decoder.decodeStructure(descriptor) {
        var ref: String? = null
        var relation: String? = null
        var inNetherlands: Boolean? = null
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var birthPrecision: String? = null
        loop@ while (true) {
            // Later occurrences of an element overwrite earlier ones, and an index outside 0..5
            // throws UnknownFieldException.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> ref = decodeStringElement(descriptor, 0)
                1 -> relation = decodeStringElement(descriptor, 1)
                2 -> inNetherlands = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), inNetherlands)
                3 -> birthMonth = decodeNullableSerializableElement(descriptor, 3, Int.serializer(), birthMonth)
                4 -> birthYear = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), birthYear)
                5 -> birthPrecision = decodeNullableSerializableElement(descriptor, 5, String.serializer(), birthPrecision)
                else -> throw UnknownFieldException(i)
            }
        }
        // ref and relation are required
        if (ref == null || relation == null) {
            // The seen mask sets bit 1 for ref and bit 2 for relation, against required mask 3.
            // For example, reading only ref gives 1, which leaves bit 2 unset, so relation is
            // reported missing.
            throwMissingFieldException((if (ref != null) 1 else 0) or (if (relation != null) 2 else 0), 3, descriptor)
        }
        PersonRequestWire(
            ref = ref!!,
            relation = relation!!,
            inNetherlands = inNetherlands,
            birthMonth = birthMonth,
            birthYear = birthYear,
            birthPrecision = birthPrecision,
        )
    }

    /**
     * ref and relation are written unconditionally. For example, PersonRequestWire("p1", "child")
     * encodes with only those two entries unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: PersonRequestWire) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.ref)
        encodeStringElement(descriptor, 1, value.relation)
        // Null is the default of every optional here, so any non-null value, including false or 0,
        // is always written.
        if (shouldEncodeElementDefault(descriptor, 2) || value.inNetherlands != null) encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.inNetherlands)
        if (shouldEncodeElementDefault(descriptor, 3) || value.birthMonth != null) encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.birthMonth)
        if (shouldEncodeElementDefault(descriptor, 4) || value.birthYear != null) encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.birthYear)
        if (shouldEncodeElementDefault(descriptor, 5) || value.birthPrecision != null) encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.birthPrecision)
    }
}
