// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes UpcomingReminder as seven required elements: two UUIDs through UuidSerializer,
 * four strings, and push through UpcomingReminderWordsSerializer.
 */
@OptIn(InternalSerializationApi::class)
internal object UpcomingReminderSerializer : GeneratedSerializer<UpcomingReminder> {
    /**
     * All seven elements are non-optional, which matches the full 0x7f mask checked in
     * deserialize; the index order here fixes which bit each element owns.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.UpcomingReminder") {
        val children = childSerializers()
        element("id", children[0].descriptor, isOptional = false)
        element("obligation_id", children[1].descriptor, isOptional = false)
        element("kind", children[2].descriptor, isOptional = false)
        element("fire_at", children[3].descriptor, isOptional = false)
        element("due_on", children[4].descriptor, isOptional = false)
        element("title", children[5].descriptor, isOptional = false)
        element("push", children[6].descriptor, isOptional = false)
    }

    /**
     * Every element is written unconditionally in index order, with no default checks, because
     * none of them is optional.
     */
    override fun serialize(encoder: Encoder, value: UpcomingReminder) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        composite.encodeSerializableElement(descriptor, 1, UuidSerializer, value.obligationId)
        composite.encodeStringElement(descriptor, 2, value.kind)
        composite.encodeStringElement(descriptor, 3, value.fireAt)
        composite.encodeStringElement(descriptor, 4, value.dueOn)
        composite.encodeStringElement(descriptor, 5, value.title)
        composite.encodeSerializableElement(
            descriptor,
            6,
            UpcomingReminderWordsSerializer,
            value.push
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): UpcomingReminder {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The locals are declared in a different order from the elements, but each is assigned
        // only under its own index and bit, from id at 0x1 to push at 0x40.
        var seen = 0
        var id: UUID? = null
        var kind: String? = null
        var push: Words? = null
        var title: String? = null
        var dueOn: String? = null
        var fireAt: String? = null
        var obligationId: UUID? = null
        var loop = true
        while (loop) {
            // -1 ends the loop; any index other than 0 to 6 throws UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    id = composite.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                    seen = seen or 0x1
                }
                1 -> {
                    obligationId = composite.decodeSerializableElement(descriptor, 1, UuidSerializer, obligationId)
                    seen = seen or 0x2
                }
                2 -> {
                    kind = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    fireAt = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    dueOn = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    title = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                // push is read with UpcomingReminderWordsSerializer, the same serializer serialize
                // uses to write it.
                6 -> {
                    push = composite.decodeSerializableElement(
                        descriptor,
                        6,
                        UpcomingReminderWordsSerializer,
                        push
                    )
                    seen = seen or 0x40
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // every element is required
        if ((seen and 0x7f) != 0x7f) {
            // 0x7f covers bits 0 to 6; for example, input lacking due_on leaves seen at 0x6f, and
            // 0x6f and 0x7f = 0x6f, which differs from 0x7f, so due_on is reported missing.
            throwMissingFieldException(seen, 0x7f, descriptor)
        }
        // Arguments go in the order id, obligationId, kind, fireAt, dueOn, title, push, which
        // follows element index order rather than the order of the locals above; after the mask
        // check none of the !! can throw.
        return UpcomingReminder(id!!, obligationId!!, kind!!, fireAt!!, dueOn!!, title!!, push!!)
    }

    /**
     * Serializers in element index order; the descriptor takes its element descriptors from this
     * array, so the order must stay in step with the element list.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UuidSerializer, UuidSerializer,
            String.serializer(), String.serializer(), String.serializer(), String.serializer(), UpcomingReminderWordsSerializer
        )
    }
}
