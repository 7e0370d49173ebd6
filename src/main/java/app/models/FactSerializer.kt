/*
 * Converts Fact to and from eight elements addressed by index. The descriptor fixes each element's
 * name and optionality, and childSerializers lists the serializer for each index in the same
 * order. deserialize and serialize both walk those indices between beginStructure and
 * endStructure. Decoding stores each element in a local, records which ones were seen, and rejects
 * input that lacks a required element. Encoding skips a null optional element unless the encoder
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object FactSerializer : GeneratedSerializer<Fact> {
    /**
     * Element order here fixes the indices used by the decode branches and the encode calls. The
     * flag marks value, range_start and range_end as optional, so those three may be absent from
     * input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "nl.adapty.kit.models.Fact",
            this, 8
        ).apply {
            addElement("id", false)
            addElement("key", false)
            addElement("value", true)
            addElement("precision", false)
            addElement("range_start", true)
            addElement("range_end", true)
            addElement("source", false)
            addElement("subject_id", false)
        }

    /**
     * Entry n must be the serializer for descriptor element n; range_start and range_end both use
     * the nullable DateOnlySerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            UuidSerializer, String.serializer(), JsonValueSerializer.nullable,
            FactPrecision.serializer(), DateOnlySerializer.nullable, DateOnlySerializer.nullable,
            String.serializer(), UuidSerializer
        )

    override fun deserialize(decoder: Decoder): Fact {
        val descriptor = descriptor
        val ds = decoder.beginStructure(descriptor)
        // Each bN records whether element N was read, separately from fN, so an optional element
        // sent as an explicit null still counts as seen.
        var b0 = false; var f0: UUID? = null
        var b1 = false; var f1: String? = null
        var b2 = false; var f2: JsonValue? = null
        var b3 = false; var f3: FactPrecision? = null
        var b4 = false; var f4: Version? = null
        var b5 = false; var f5: Version? = null
        var b6 = false; var f6: String? = null
        var b7 = false; var f7: UUID? = null
        loop@ while (true) {
            // Elements are read in whatever order the decoder reports them; any index other than
            // DECODE_DONE or 0 to 7 aborts with UnknownFieldException.
            when (val i = ds.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { f0 = ds.decodeSerializableElement(descriptor, 0, UuidSerializer, f0); b0 = true }
                1 -> { f1 = ds.decodeStringElement(descriptor, 1); b1 = true }
                2 -> { f2 = ds.decodeNullableSerializableElement(descriptor, 2, JsonValueSerializer, f2); b2 = true }
                3 -> { f3 = ds.decodeSerializableElement(descriptor, 3, FactPrecision.serializer(), f3); b3 = true }
                4 -> { f4 = ds.decodeNullableSerializableElement(descriptor, 4, DateOnlySerializer, f4); b4 = true }
                5 -> { f5 = ds.decodeNullableSerializableElement(descriptor, 5, DateOnlySerializer, f5); b5 = true }
                6 -> { f6 = ds.decodeStringElement(descriptor, 6); b6 = true }
                7 -> { f7 = ds.decodeSerializableElement(descriptor, 7, UuidSerializer, f7); b7 = true }
                else -> throw UnknownFieldException(i)
            }
        }
        // The structure is closed only after DECODE_DONE, and before the required-field check and
        // construction.
        ds.endStructure(descriptor)
        // Bit n is set when element n was read; 203 marks the required elements 0, 1, 3, 6 and 7.
        val seen = (if (b0) 1 else 0) or (if (b1) 2 else 0) or (if (b2) 4 else 0) or (if (b3) 8 else 0) or (if (b4) 16 else 0) or (if (b5) 32 else 0) or (if (b6) 64 else 0) or (if (b7) 128 else 0)
        // Example: input without source lacks bit 64, so seen and 203 gives 139 and decoding
        // throws. A missing value or range element leaves the test passing and its field null.
        if ((seen and 203) != 203) throwMissingFieldException(seen, 203, descriptor)
        // The !! operators apply only to required fields, which the mask check above has already
        // proven were read.
        return Fact(f0!!, f1!!, f2, f3!!, f4, f5, f6!!, f7!!)
    }

    override fun serialize(encoder: Encoder, value: Fact) {
        val descriptor = descriptor
        val es = encoder.beginStructure(descriptor)
        es.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        es.encodeStringElement(descriptor, 1, value.key)
        // A null optional element is written only when shouldEncodeElementDefault returns true;
        // otherwise it is left out, and decoding that output leaves the field null again.
        if (es.shouldEncodeElementDefault(descriptor, 2) || value.value != null)
            es.encodeNullableSerializableElement(descriptor, 2, JsonValueSerializer, value.value)
        es.encodeSerializableElement(descriptor, 3, FactPrecision.serializer(), value.precision)
        if (es.shouldEncodeElementDefault(descriptor, 4) || value.rangeStart != null)
            es.encodeNullableSerializableElement(descriptor, 4, DateOnlySerializer, value.rangeStart)
        if (es.shouldEncodeElementDefault(descriptor, 5) || value.rangeEnd != null)
            es.encodeNullableSerializableElement(descriptor, 5, DateOnlySerializer, value.rangeEnd)
        es.encodeStringElement(descriptor, 6, value.source)
        es.encodeSerializableElement(descriptor, 7, UuidSerializer, value.subjectId)
        es.endStructure(descriptor)
    }
}
