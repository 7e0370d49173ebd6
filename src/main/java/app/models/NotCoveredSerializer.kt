// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

/**
 * Converts NotCovered to and from five required elements. The areas list serializer is taken from
 * NotCovered.childSerializers at index 4 through .value, and childSerializers, deserialize and
 * serialize all use it.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object NotCoveredSerializer : GeneratedSerializer<NotCovered> {
    /**
     * Every element is marked non-optional, so omitting any key fails decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "nl.adapty.kit.models.ChatCopy.NotCovered",
            this, 5
        ).apply {
            addElement("title", false)
            addElement("lead", false)
            addElement("covers", false)
            addElement("hand_off", false)
            addElement("areas", false)
        }

    /**
     * Order matches the descriptor indices: four strings, then the areas list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), NotCovered.childSerializers[4]!!.value
        )

    override fun deserialize(decoder: Decoder): NotCovered {
        val descriptor = descriptor
        val ds = decoder.beginStructure(descriptor)
        // The list is fetched once for the areas element; casting that entry to the list type is
        // unchecked, which the object's UNCHECKED_CAST suppression covers.
        val ss = NotCovered.childSerializers
        var b0 = false; var f0: String? = null
        var b1 = false; var f1: String? = null
        var b2 = false; var f2: String? = null
        var b3 = false; var f3: String? = null
        var b4 = false; var f4: List<NotCoveredArea>? = null
        loop@ while (true) {
            // Any index other than DECODE_DONE or 0 to 4 aborts with UnknownFieldException.
            when (val i = ds.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { f0 = ds.decodeStringElement(descriptor, 0); b0 = true }
                1 -> { f1 = ds.decodeStringElement(descriptor, 1); b1 = true }
                2 -> { f2 = ds.decodeStringElement(descriptor, 2); b2 = true }
                3 -> { f3 = ds.decodeStringElement(descriptor, 3); b3 = true }
                4 -> { f4 = ds.decodeSerializableElement(descriptor, 4, ss[4]!!.value as KSerializer<List<NotCoveredArea>>, f4); b4 = true }
                else -> throw UnknownFieldException(i)
            }
        }
        ds.endStructure(descriptor)
        // Bit n is set when element n was read; all five elements are required.
        val seen = (if (b0) 1 else 0) or (if (b1) 2 else 0) or (if (b2) 4 else 0) or (if (b3) 8 else 0) or (if (b4) 16 else 0)
        // Example: input without hand_off gives seen = 1+2+4+16 = 23, which is not 31, so decoding
        // throws for the missing field.
        if (seen != 31) throwMissingFieldException(seen, 31, descriptor)
        // The seen mask is passed as the constructor's first argument, ahead of the five values.
        return NotCovered(seen, f0!!, f1!!, f2!!, f3!!, f4!!)
    }

    override fun serialize(encoder: Encoder, value: NotCovered) {
        val descriptor = descriptor
        val es = encoder.beginStructure(descriptor)
        es.encodeStringElement(descriptor, 0, value.title)
        es.encodeStringElement(descriptor, 1, value.lead)
        es.encodeStringElement(descriptor, 2, value.covers)
        es.encodeStringElement(descriptor, 3, value.handOff)
        // Encoding writes all five elements in index order every time, using the same list
        // serializer as decoding.
        es.encodeSerializableElement(descriptor, 4, NotCovered.childSerializers[4]!!.value as KSerializer<List<NotCoveredArea>>, value.areas)
        es.endStructure(descriptor)
    }
}
