/*
 * Reads and writes FactPatch by hand through kotlinx.serialization, in the shape the serialization
 * plugin generates. The descriptor, childSerializers, deserialize and serialize all share the same
 * element indices 0 to 3, in constructor order, so adding or reordering a field means changing all
 * four together. Decoding accepts elements in any order, stores them in locals and records each
 * one in a bitmask, then rejects input that lacks precision. Encoding always writes precision, and
 * writes the other three only when they are non-null or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.kit.model

import app.models.DateOnlySerializer as CivilDateSerializer
import app.models.JsonValue as Explanation
import app.models.JsonValueSerializer as ExplanationSerializer
import app.models.Version as CivilDate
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
object FactPatchSerializer : GeneratedSerializer<FactPatch> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.case.FactPatch", this, 4).apply {
            // The flag marks whether the element may be absent from input; only precision is
            // false, which matches the required-field check in deserialize.
            addElement("value", true)
            addElement("precision", false)
            addElement("range_start", true)
            addElement("range_end", true)
        }

    /**
     * Entry i must serialize element i of the descriptor; the nullable wrappers match the
     * optional, nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ExplanationSerializer.nullable, String.serializer(), CivilDateSerializer.nullable, CivilDateSerializer.nullable)

    override fun deserialize(decoder: Decoder): FactPatch {
        // Bit i is set once element i has been read, so reading value and precision gives 1 or 2 =
        // 3.
        var seen = 0
        var value: Explanation? = null
        var precision: String? = null
        var rangeStart: CivilDate? = null
        var rangeEnd: CivilDate? = null
        val input = decoder.beginStructure(descriptor)
        var decoding = true
        while (decoding) {
            // Elements are pulled until the decoder returns -1, meaning no more input; any index
            // outside 0 to 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // The earlier local is passed as the previous value so that a format which
                    // merges repeated keys can build on it.
                    value = input.decodeNullableSerializableElement(descriptor, 0, ExplanationSerializer, value)
                    seen = seen or 1
                }
                1 -> {
                    precision = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    rangeStart = input.decodeNullableSerializableElement(descriptor, 2, CivilDateSerializer, rangeStart)
                    seen = seen or 4
                }
                3 -> {
                    rangeEnd = input.decodeNullableSerializableElement(descriptor, 3, CivilDateSerializer, rangeEnd)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop before the object is built so that the decoder can
        // finish consuming the structure.
        input.endStructure(descriptor)
        // precision is the only required element
        if ((seen and 2) != 2) throwMissingFieldException(seen, 2, descriptor)
        // An unset bit yields null, which equals the constructor default, and precision!! cannot
        // fail because the check above throws first.
        return FactPatch(if (seen and 1 == 0) null else value, precision!!, if (seen and 4 == 0) null else rangeStart, if (seen and 8 == 0) null else rangeEnd)
    }

    override fun serialize(encoder: Encoder, value: FactPatch) {
        val output = encoder.beginStructure(descriptor)
        run {
            // With a format that skips defaults, a null value is left out entirely, and
            // deserialize turns the missing key back into null.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.value != null) output.encodeNullableSerializableElement(descriptor, 0, ExplanationSerializer, value.value)
        }
        // precision has no default, so it is written unconditionally.
        output.encodeStringElement(descriptor, 1, value.precision)
        run {
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.rangeStart != null) output.encodeNullableSerializableElement(descriptor, 2, CivilDateSerializer, value.rangeStart)
        }
        run {
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.rangeEnd != null) output.encodeNullableSerializableElement(descriptor, 3, CivilDateSerializer, value.rangeEnd)
        }
        output.endStructure(descriptor)
    }
}
