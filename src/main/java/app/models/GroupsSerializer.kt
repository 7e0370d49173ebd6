/*
 * Reads and writes Groups as six required lists of Item, keyed needs_you, in_progress, tracking,
 * worth_doing_soon, later and done. Visibility checks are suppressed so that kotlinx.serialization
 * internals such as PluginGeneratedSerialDescriptor, UnknownFieldException and
 * throwMissingFieldException can be used. One lazily built list serializer per group is shared by
 * childSerializers, deserialize and serialize, and the group at index n always uses
 * serializers[n]. deserialize collects groups in any input order, marks each in a bit mask and
 * fails unless all six bits are set; serialize always writes all six in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GroupsSerializer : GeneratedSerializer<Groups> {
    /** The six groups are lists of checklist items. */
    private val serializers: Array<Lazy<KSerializer<List<Item>>>> = Array(6) { lazy { ListSerializer(Item.serializer()) } }

    /**
     * Six elements, none of them optional; the index of each addElement call is the index used in
     * every when branch and encode call below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Groups", GroupsSerializer, 6).apply {
        addElement("needs_you", false)
        addElement("in_progress", false)
        addElement("tracking", false)
        addElement("worth_doing_soon", false)
        addElement("later", false)
        addElement("done", false)
    }

    /**
     * Each entry comes from serializers at the same index, so that list must keep
     * descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = serializers
        return arrayOf(
            childSerializers[0].value,
            childSerializers[1].value,
            childSerializers[2].value,
            childSerializers[3].value,
            childSerializers[4].value,
            childSerializers[5].value,
        )
    }

    override fun deserialize(decoder: Decoder): Groups {
        val composite = decoder.beginStructure(descriptor)
        var needsYou: List<Item>? = null
        var inProgress: List<Item>? = null
        var tracking: List<Item>? = null
        var worthDoingSoon: List<Item>? = null
        var later: List<Item>? = null
        var done: List<Item>? = null
        var seen = 0
        // The loop flag cannot be named done, because that name holds the last group's list.
        var stillDecoding = true
        while (stillDecoding) {
            // Each group index sets bit 1 shl n in seen; an unexpected index throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> stillDecoding = false
                0 -> {
                    needsYou = composite.decodeSerializableElement(descriptor, 0, serializers[0].value, needsYou)
                    seen = seen or 0x1
                }
                1 -> {
                    inProgress = composite.decodeSerializableElement(descriptor, 1, serializers[1].value, inProgress)
                    seen = seen or 0x2
                }
                2 -> {
                    tracking = composite.decodeSerializableElement(descriptor, 2, serializers[2].value, tracking)
                    seen = seen or 0x4
                }
                3 -> {
                    worthDoingSoon = composite.decodeSerializableElement(descriptor, 3, serializers[3].value, worthDoingSoon)
                    seen = seen or 0x8
                }
                4 -> {
                    later = composite.decodeSerializableElement(descriptor, 4, serializers[4].value, later)
                    seen = seen or 0x10
                }
                5 -> {
                    done = composite.decodeSerializableElement(descriptor, 5, serializers[5].value, done)
                    seen = seen or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All six groups are required
        if (seen and 0x3F != 0x3F) {
            // Example: input missing later lacks 0x10, so seen is 0x2F, and 0x2F and 0x3F is 0x2F,
            // so this throws naming later.
            throwMissingFieldException(seen, 0x3F, descriptor)
        }
        // The mask check guarantees that all six lists were assigned, so none of these !! calls
        // can fail; an empty list in the input still counts as a present group.
        return Groups(needsYou!!, inProgress!!, tracking!!, worthDoingSoon!!, later!!, done!!)
    }

    /**
     * Every group is written, even when empty, because none is optional.
     */
    override fun serialize(encoder: Encoder, value: Groups) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, serializers[0].value, value.needsYou)
        composite.encodeSerializableElement(descriptor, 1, serializers[1].value, value.inProgress)
        composite.encodeSerializableElement(descriptor, 2, serializers[2].value, value.tracking)
        composite.encodeSerializableElement(descriptor, 3, serializers[3].value, value.worthDoingSoon)
        composite.encodeSerializableElement(descriptor, 4, serializers[4].value, value.later)
        composite.encodeSerializableElement(descriptor, 5, serializers[5].value, value.done)
        composite.endStructure(descriptor)
    }
}
