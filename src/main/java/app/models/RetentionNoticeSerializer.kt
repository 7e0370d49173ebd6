/*
 * Converts RetentionNotice to and from four required elements: title, intro, items and after. The
 * descriptor fixes their names and indices. childSerializers supplies a serializer per index,
 * taking the items list serializer from RetentionNotice.childSerializers. deserialize and
 * serialize both walk indices 0 to 3 between beginStructure and endStructure. Decoding rejects
 * input that is missing any element, and encoding writes all four elements every time.
 */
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

@Suppress("UNCHECKED_CAST")
object RetentionNoticeSerializer : GeneratedSerializer<RetentionNotice> {
    /**
     * All four elements are non-optional, so none may be left out of input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "nl.adapty.kit.models.RetentionNotice",
            this, 4
        ).apply {
            addElement("title", false)
            addElement("intro", false)
            addElement("items", false)
            addElement("after", false)
        }

    /**
     * Index 2 is the list serializer read through .value from RetentionNotice.childSerializers;
     * the order must match the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(), String.serializer(),
            RetentionNotice.childSerializers[2].value, String.serializer()
        )

    override fun deserialize(decoder: Decoder): RetentionNotice {
        val descriptor = descriptor
        val ds = decoder.beginStructure(descriptor)
        val ss = RetentionNotice.childSerializers
        var b0 = false; var f0: String? = null
        var b1 = false; var f1: String? = null
        var b2 = false; var f2: List<RetentionItem>? = null
        var b3 = false; var f3: String? = null
        loop@ while (true) {
            // Elements may arrive in any order; an index outside 0 to 3 throws
            // UnknownFieldException.
            when (val i = ds.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { f0 = ds.decodeStringElement(descriptor, 0); b0 = true }
                1 -> { f1 = ds.decodeStringElement(descriptor, 1); b1 = true }
                2 -> { f2 = ds.decodeSerializableElement(descriptor, 2, ss[2].value as KSerializer<List<RetentionItem>>, f2); b2 = true }
                3 -> { f3 = ds.decodeStringElement(descriptor, 3); b3 = true }
                else -> throw UnknownFieldException(i)
            }
        }
        ds.endStructure(descriptor)
        // Bit n is set when element n was read; all four elements are required.
        val seen = (if (b0) 1 else 0) or (if (b1) 2 else 0) or (if (b2) 4 else 0) or (if (b3) 8 else 0)
        // Example: without after, seen is 1+2+4 = 7, which is not 15, so decoding throws.
        if (seen != 15) throwMissingFieldException(seen, 15, descriptor)
        return RetentionNotice(f0!!, f1!!, f2!!, f3!!)
    }

    override fun serialize(encoder: Encoder, value: RetentionNotice) {
        val descriptor = descriptor
        val es = encoder.beginStructure(descriptor)
        es.encodeStringElement(descriptor, 0, value.title)
        es.encodeStringElement(descriptor, 1, value.intro)
        // This is the same unchecked cast as in decoding, so the items list uses one serializer in
        // both directions.
        es.encodeSerializableElement(descriptor, 2, RetentionNotice.childSerializers[2].value as KSerializer<List<RetentionItem>>, value.items)
        es.encodeStringElement(descriptor, 3, value.after)
        es.endStructure(descriptor)
    }
}
