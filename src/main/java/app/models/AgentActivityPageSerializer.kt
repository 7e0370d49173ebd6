// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Hand-written serializer that maps AgentActivityPage to a two-key structure, "items" and
 * "next_cursor". The descriptor, childSerializers, deserialize and serialize all use the same
 * index order: items at 0, cursor at 1.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AgentActivityPageSerializer : kotlinx.serialization.internal.GeneratedSerializer<AgentActivityPage> {
    // Built once and shared by childSerializers, deserialize and serialize.
    private val itemsSerializer = kotlinx.serialization.builtins.ListSerializer(AgentActivity.serializer())

    /**
     * Element indices come from the order of the addElement calls, so reordering them would shift
     * every index used in deserialize and serialize.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentActivityPage", this, 2).apply {
        addElement("items", false)
        // The true flag marks the key as optional, so a payload without "next_cursor" still
        // decodes and leaves nextCursor null.
        addElement("next_cursor", true)
    }

    /**
     * Slot 0 is the items list serializer, slot 1 the nullable cursor's.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(itemsSerializer, String.serializer().nullable)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AgentActivityPage {
        var input = decoder.beginStructure(descriptor)
        var itemsField: List<AgentActivity>? = null
        var nextCursorField: String? = null
        var decoding = true
        while (decoding) {
            // Keys may arrive in any order, and decodeElementIndex maps each one to its descriptor
            // index. -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException.
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    // The previous itemsField is handed to the decoder, so if the key repeats, the
                    // decoder sees the earlier list.
                    itemsField = input.decodeSerializableElement(descriptor, 0, itemsSerializer, itemsField) as List<AgentActivity>
                }

                1 -> {
                    nextCursorField = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), nextCursorField) as String?
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // If "items" never appeared, itemsField is still null and the !! throws
        // NullPointerException rather than MissingFieldException.
        return AgentActivityPage(
            items = itemsField!!,
            nextCursor = nextCursorField
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AgentActivityPage) {
        var output = encoder.beginStructure(descriptor)
        // The items list is always written, even when empty; only the cursor has a condition.
        output.encodeSerializableElement(descriptor, 0, itemsSerializer, value.items)
        // the optional cursor is written only when set or when defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.nextCursor != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.nextCursor)
        }
        output.endStructure(descriptor)
    }
}
