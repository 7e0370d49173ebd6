// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import app.models.Version as CivilDate
import app.models.DateOnlySerializer as CivilDateSerializer
import app.models.JsonValue
import app.models.JsonValueSerializer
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
 * Serializes a [FactRequest] for the wire.
 *
 * Only `key` is required; the other fields are **optional** and carry a fixed
 * default. The encoder omits an optional field whose value is its default, and
 * the decoder mirrors that: an omitted optional falls back to its default.
 */
@OptIn(InternalSerializationApi::class)
internal object FactRequestSerializer : GeneratedSerializer<FactRequest> {
    /**
     * Six elements in constructor order, with snake_case wire names for the range and subject
     * fields. Only key is marked non-optional, so a format may leave the other five out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.onboarding.FactRequest", this, 6).apply {
        addElement("key", false)
        addElement("value", true)
        addElement("precision", true)
        addElement("range_start", true)
        addElement("range_end", true)
        addElement("subject_ref", true)
    }

    /**
     * Child serializers follow the same index order as the descriptor elements. value and both
     * range bounds are nullable; precision and subjectRef are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        JsonValueSerializer.nullable,
        String.serializer(),
        CivilDateSerializer.nullable,
        CivilDateSerializer.nullable,
        String.serializer(),
    )

    /**
     * Each field starts null, so an absent optional can be told apart from one that was read, and
     * a missing key can be detected after the loop.
     */
    override fun deserialize(decoder: Decoder): FactRequest = decoder.decodeStructure(descriptor) {
        var key: String? = null
        var value: JsonValue? = null
        var precision: String? = null
        var rangeStart: CivilDate? = null
        var rangeEnd: CivilDate? = null
        var subjectRef: String? = null
        loop@ while (true) {
            // The decoder returns element indexes in the order they appear. A repeated element is
            // reassigned, so the last occurrence wins. Any index outside 0..5 throws
            // UnknownFieldException.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> key = decodeStringElement(descriptor, 0)
                // An explicit null and an absent value both leave value null.
                1 -> value = decodeNullableSerializableElement(descriptor, 1, JsonValueSerializer, value)
                2 -> precision = decodeStringElement(descriptor, 2)
                3 -> rangeStart = decodeNullableSerializableElement(descriptor, 3, CivilDateSerializer, rangeStart)
                4 -> rangeEnd = decodeNullableSerializableElement(descriptor, 4, CivilDateSerializer, rangeEnd)
                5 -> subjectRef = decodeStringElement(descriptor, 5)
                else -> throw UnknownFieldException(i)
            }
        }
        // key is required
        if (key == null) {
            // Seen mask 0 against required mask 1 leaves bit 0 unset, so the exception names the
            // key element.
            throwMissingFieldException(0, 1, descriptor)
        }
        // An absent precision becomes "n/a" and an absent subject_ref becomes "self". These match
        // the data class defaults, so decoding an encoded request gives the same values back.
        FactRequest(
            key = key!!,
            value = value,
            precision = precision ?: "n/a",
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            subjectRef = subjectRef ?: "self",
        )
    }

    override fun serialize(encoder: Encoder, value: FactRequest) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.key)
        // Each optional element is written only when the format asks for defaults or the value
        // differs from its default. For example, FactRequest("age") encodes as just {"key":"age"},
        // while setting precision to "month" adds a precision entry.
        if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) encodeNullableSerializableElement(descriptor, 1, JsonValueSerializer, value.value)
        if (shouldEncodeElementDefault(descriptor, 2) || value.precision != "n/a") encodeStringElement(descriptor, 2, value.precision)
        if (shouldEncodeElementDefault(descriptor, 3) || value.rangeStart != null) encodeNullableSerializableElement(descriptor, 3, CivilDateSerializer, value.rangeStart)
        if (shouldEncodeElementDefault(descriptor, 4) || value.rangeEnd != null) encodeNullableSerializableElement(descriptor, 4, CivilDateSerializer, value.rangeEnd)
        if (shouldEncodeElementDefault(descriptor, 5) || value.subjectRef != "self") encodeStringElement(descriptor, 5, value.subjectRef)
    }
}
