/*
 * Reads and writes PersonPatch by hand through kotlinx.serialization, using plugin-style code with
 * element indices 0 to 4 shared by the descriptor, childSerializers, deserialize and serialize.
 * Because every element is optional, decoding performs no missing-field check, and an empty object
 * yields a patch with all fields null. A key that is absent and a key sent with an explicit null
 * both decode to null, so the patch cannot tell them apart. Encoding omits null fields unless the
 * format asks for defaults, so a patch with only birth_year set writes just that key.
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

@OptIn(InternalSerializationApi::class)
object PersonPatchSerializer : GeneratedSerializer<PersonPatch> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.case.PersonPatch", this, 5).apply {
            // Every element is flagged optional, so no input key is mandatory.
            addElement("in_netherlands", true)
            addElement("birth_month", true)
            addElement("birth_year", true)
            addElement("birth_precision", true)
            addElement("facts", true)
        }

    /**
     * Entry order must match the descriptor, and index 4 forces the lazy facts serializer from
     * PersonPatch's companion.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = PersonPatch.childSerializers
        return arrayOf(Boolean.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, lazySerializers[4]!!.value.nullable)
    }

    override fun deserialize(decoder: Decoder): PersonPatch {
        val lazySerializers = PersonPatch.childSerializers
        // Bits 1, 2, 4, 8 and 16 mark elements 0 to 4 as read.
        var seen = 0
        var inNetherlands: Boolean? = null
        var birthMonth: Int? = null
        var birthYear: Int? = null
        var birthPrecision: String? = null
        var facts: List<FactPatch>? = null
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        while (decoding) {
            // Elements may arrive in any order; -1 ends the loop and any other index outside 0 to
            // 4 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    inNetherlands = input.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), inNetherlands)
                    seen = seen or 1
                }
                1 -> {
                    birthMonth = input.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), birthMonth)
                    seen = seen or 2
                }
                2 -> {
                    birthYear = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), birthYear)
                    seen = seen or 4
                }
                3 -> {
                    birthPrecision = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), birthPrecision)
                    seen = seen or 8
                }
                4 -> {
                    // facts is decoded with the same lazily built ListSerializer of
                    // FactPatchSerializer that serialize uses.
                    facts = input.decodeNullableSerializableElement(descriptor, 4, lazySerializers[4]!!.value, facts)
                    seen = seen or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the patch is built so that the decoder can finish the object.
        input.endStructure(descriptor)
        // An unset bit yields null, so for input containing only birth_month = 3, seen is 2 and
        // the result is PersonPatch(null, 3, null, null, null).
        return PersonPatch(if (seen and 1 == 0) null else inNetherlands, if (seen and 2 == 0) null else birthMonth, if (seen and 4 == 0) null else birthYear, if (seen and 8 == 0) null else birthPrecision, if (seen and 16 == 0) null else facts)
    }

    override fun serialize(encoder: Encoder, value: PersonPatch) {
        val lazySerializers = PersonPatch.childSerializers
        val output = encoder.beginStructure(descriptor)
        run {
            // Each field is written only if it is non-null or the format wants defaults, which
            // keeps unset fields out of the output.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.inNetherlands != null) output.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.inNetherlands)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.birthMonth != null) output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.birthMonth)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.birthYear != null) output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.birthYear)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.birthPrecision != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.birthPrecision)
        }
        run {
            // Non-null facts are written as a list, with each entry going through
            // FactPatchSerializer.
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.facts != null) output.encodeNullableSerializableElement(descriptor, 4, lazySerializers[4]!!.value, value.facts)
        }
        output.endStructure(descriptor)
    }
}
