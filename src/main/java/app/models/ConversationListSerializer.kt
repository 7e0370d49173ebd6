package app.models

object ConversationListSerializer : kotlinx.serialization.internal.GeneratedSerializer {
    /**
     * A single required key whose list serializer comes from slot 0 of
     * ConversationList.childSerializers.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ConversationList", this, 1).apply {
        k("conversations", false)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    override fun b(): Array<kotlinx.serialization.KSerializer> = arrayOf(ConversationList.childSerializers[0]!!.value as kotlinx.serialization.KSerializer)

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): ConversationList {
        var input = decoder.b(descriptor)
        var conversationsField: List<Conversation>? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.k(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    conversationsField = input.l(descriptor, 0, ConversationList.childSerializers[0]!!.value as kotlinx.serialization.KSerializer, conversationsField) as List<Conversation>
                }

                else -> {
                    // Any index other than -1 or 0 is rejected by throwing.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // A body without conversations makes the !! throw; an empty list still passes.
        return ConversationList(
            conversations = conversationsField!!
        )
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        value as ConversationList
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, ConversationList.childSerializers[0]!!.value as kotlinx.serialization.KSerializer, value.conversations)
        output.a(descriptor)
    }
}
