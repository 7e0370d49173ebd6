/*
 * Encodes and decodes Hypothetical as a structure of three required strings, subject_ref, key and
 * precision, at indices 0 to 2. serialize writes all three unconditionally. deserialize reads
 * elements in whatever order the decoder reports, sets one bit per element seen, and rejects the
 * input unless all three bits are set. The descriptor, serialize, deserialize and childSerializers
 * share the same index order, so they must change together. The file-level suppression lets it
 * call the library's internal missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HypotheticalSerializer : GeneratedSerializer<Hypothetical> {
    /**
     * The 3 is the element count and must equal the number of addElement calls; false marks each
     * element as having no default, which makes it required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.WhatIfResult.Hypothetical", this, 3).apply {
        addElement("subject_ref", false)
        addElement("key", false)
        addElement("precision", false)
    }

    override fun serialize(encoder: Encoder, value: Hypothetical) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.subjectRef)
        output.encodeStringElement(descriptor, 1, value.key)
        output.encodeStringElement(descriptor, 2, value.precision)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Hypothetical {

        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        // Bit i is set once element i has been read, so reading all three gives 0b111, which is 7.
        var flags = 0

        val input = decoder.beginStructure(descriptor)

        while (true) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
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

                else -> throw UnknownFieldException(idx)
            }
        }

        input.endStructure(descriptor)
        // A null local means that key was absent; all three are required.
        if ((flags and 7) != 7) kotlinx.serialization.internal.throwMissingFieldException(flags, 7, descriptor)
        // The !! assertions cannot fail here because the mask check above guarantees that each
        // local was assigned.
        return Hypothetical(subjectRef = local0!!, key = local1!!, precision = local2!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())
}
