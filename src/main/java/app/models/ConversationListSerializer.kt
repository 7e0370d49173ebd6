package app.models

object ConversationListSerializer : nc.z_2 {
    /**
     * A single required key whose list serializer comes from slot 0 of
     * ConversationList.childSerializers.
     */
    private val descriptor: lc.f_2 = nc.s0_2("nl.adapty.kit.models.ConversationList", this, 1).apply {
        k("conversations", false)
    }

    override fun d(): lc.f_2 = descriptor

    override fun b(): Array<jc.a_2> = arrayOf(ConversationList.childSerializers[0]!!.value as jc.a_2)

    override fun a(decoder: mc.c_2): ConversationList {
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
                    conversationsField = input.l(descriptor, 0, ConversationList.childSerializers[0]!!.value as jc.a_2, conversationsField) as List<Conversation>
                }

                else -> {
                    // Any index other than -1 or 0 is rejected by throwing.
                    throw jc.e_2(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // A body without conversations makes the !! throw; an empty list still passes.
        return ConversationList(
            conversations = conversationsField!!
        )
    }

    override fun c(encoder: mc.d_2, value: Any) {
        value as ConversationList
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, ConversationList.childSerializers[0]!!.value as jc.a_2, value.conversations)
        output.a(descriptor)
    }
}
