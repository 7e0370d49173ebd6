package app.models

object AgentActivityPageSerializer : kotlinx.serialization.internal.GeneratedSerializer {
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentActivityPage", this, 2).apply {
        k("items", false)
        // next_cursor is declared optional, so a body without it still decodes.
        k("next_cursor", true)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    /**
     * Slot 0 of AgentActivityPage.childSerializers supplies the items list serializer; the !!
     * fails if that slot is null.
     */
    override fun b(): Array<kotlinx.serialization.KSerializer> = arrayOf(AgentActivityPage.childSerializers[0]!!.value as kotlinx.serialization.KSerializer, l8.s_2.c(nc.c1_2.a))

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): AgentActivityPage {
        var input = decoder.b(descriptor)
        var itemsField: List<AgentActivity>? = null
        var nextCursorField: String? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.k(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    itemsField = input.l(descriptor, 0, AgentActivityPage.childSerializers[0]!!.value as kotlinx.serialization.KSerializer, itemsField) as List<AgentActivity>
                }

                1 -> {
                    nextCursorField = input.C(descriptor, 1, nc.c1_2.a, nextCursorField) as String?
                }

                else -> {
                    // An index other than -1, 0 or 1 is rejected by throwing.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // Only items is forced with !!; when next_cursor is absent nextCursor stays null.
        return AgentActivityPage(
            items = itemsField!!,
            nextCursor = nextCursorField
        )
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        value as AgentActivityPage
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, AgentActivityPage.childSerializers[0]!!.value as kotlinx.serialization.KSerializer, value.items)
        // the optional cursor is written only when set or when defaults are encoded
        if (output.y(descriptor) || value.nextCursor != null) {
            output.z(descriptor, 1, nc.c1_2.a, value.nextCursor)
        }
        output.a(descriptor)
    }
}
