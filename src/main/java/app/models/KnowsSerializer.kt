/*
 * Codes a Knows value as a structure with two required elements, a list of Person under "people"
 * and a list of KnownFact under "facts". The two list serializers are held lazily in one private
 * array shared by serialize, deserialize and childSerializers, so each is built on first use and
 * then reused. Decoding collects both lists, checks a two-bit presence mask and only then builds
 * the Knows value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.ListSerializer

@OptIn(InternalSerializationApi::class)
object KnowsSerializer : GeneratedSerializer<Knows> {
    /**
     * Index 0 holds the people list serializer and index 1 holds the facts one, matching the
     * descriptor indices below.
     */
    private val childSerializers: Array<Lazy<KSerializer<*>>> =
        arrayOf(lazy { ListSerializer(Person.serializer()) }, lazy { ListSerializer(KnownFact.serializer()) })

    /**
     * Both elements are flagged as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Knows", KnowsSerializer, 2).apply { addElement("people", false); addElement("facts", false) }

    override fun serialize(encoder: Encoder, value: Knows) {
    encoder.encodeStructure(descriptor) {
        // The lazy serializers are cast to KSerializer<Any?> so that the typed lists can be passed
        // to encodeSerializableElement.
        childSerializers.let { encodeSerializableElement(descriptor, 0, it[0].value as KSerializer<Any?>, value.people); encodeSerializableElement(descriptor, 1, it[1].value as KSerializer<Any?>, value.facts) }
    }
    }

    override fun deserialize(decoder: Decoder): Knows = decoder.decodeStructure(descriptor) {
    childSerializers.let {
        var _people: List<Person>? = null
        var _facts: List<KnownFact>? = null
        // one bit per element that was present in the input
        var _seen = 0
        var _done = false
        while (!_done) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _done = true
                // The earlier _people value is passed in as the old value for the element decoder.
                0 -> { _people = decodeSerializableElement(descriptor, 0, it[0].value as KSerializer<List<Person>>, _people); _seen = _seen or 1 }
                1 -> { _facts = decodeSerializableElement(descriptor, 1, it[1].value as KSerializer<List<KnownFact>>, _facts); _seen = _seen or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Both bits must be set: input with only "people" leaves _seen at 1, and 1 and 3 equals 1,
        // not 3, so decoding throws.
        if ((_seen and 3) != 3) throwMissingFieldException(_seen, 3, descriptor)
        // After the mask check, both lists are known to have been assigned.
        Knows(people = _people!!, facts = _facts!!)
    }
    }

    /**
     * Resolves both lazies and returns a new array on each call.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        childSerializers.let { return arrayOf(it[0].value as KSerializer<Any?>, it[1].value as KSerializer<Any?>) }
    }
}
