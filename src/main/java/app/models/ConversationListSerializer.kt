// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

/**
 * Serializer for ConversationList, a structure with one required key, "conversations", whose
 * elements are read and written through Conversation.serializer().
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ConversationListSerializer : kotlinx.serialization.internal.GeneratedSerializer<ConversationList> {
    // Built once and shared by childSerializers, deserialize and serialize.
    private val conversationsSerializer = kotlinx.serialization.builtins.ListSerializer(Conversation.serializer())

    /**
     * A single required key, a list of conversations.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ConversationList", this, 1).apply {
        // false marks the key as required; as the only element, it has index 0.
        addElement("conversations", false)
    }

    /**
     * Returns the same shared list serializer that deserialize and serialize use.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(conversationsSerializer)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ConversationList {
        var input = decoder.beginStructure(descriptor)
        var conversationsField: List<Conversation>? = null
        var decoding = true
        while (decoding) {
            // Only index 0 is accepted. -1 ends the loop, and anything else throws
            // UnknownFieldException.
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    // An empty JSON array decodes to an empty list, not null, so it passes the !!
                    // check below.
                    conversationsField = input.decodeSerializableElement(descriptor, 0, conversationsSerializer, conversationsField) as List<Conversation>
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // If "conversations" never appeared, the field stays null and the !! throws
        // NullPointerException.
        return ConversationList(
            conversations = conversationsField!!
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ConversationList) {
        var output = encoder.beginStructure(descriptor)
        // The list is always written, even when it is empty.
        output.encodeSerializableElement(descriptor, 0, conversationsSerializer, value.conversations)
        output.endStructure(descriptor)
    }
}
