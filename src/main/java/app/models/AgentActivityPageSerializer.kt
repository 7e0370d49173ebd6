package app.models

object AgentActivityPageSerializer : nc.z_2 {
    private val descriptor: lc.f_2 = nc.s0_2("nl.adapty.kit.models.AgentActivityPage", this, 2).apply {
        k("items", false)
        // next_cursor is declared optional, so a body without it still decodes.
        k("next_cursor", true)
    }

    override fun d(): lc.f_2 = descriptor

    /**
     * Slot 0 of AgentActivityPage.childSerializers supplies the items list serializer; the !!
     * fails if that slot is null.
     */
    override fun b(): Array<jc.a_2> = arrayOf(AgentActivityPage.childSerializers[0]!!.value as jc.a_2, l8.s_2.c(nc.c1_2.a))

    override fun a(decoder: mc.c_2): AgentActivityPage {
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
                    itemsField = input.l(descriptor, 0, AgentActivityPage.childSerializers[0]!!.value as jc.a_2, itemsField) as List<AgentActivity>
                }

                1 -> {
                    nextCursorField = input.C(descriptor, 1, nc.c1_2.a, nextCursorField) as String?
                }

                else -> {
                    // An index other than -1, 0 or 1 is rejected by throwing.
                    throw jc.e_2(fieldIndex)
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

    override fun c(encoder: mc.d_2, value: Any) {
        value as AgentActivityPage
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, AgentActivityPage.childSerializers[0]!!.value as jc.a_2, value.items)
        // the optional cursor is written only when set or when defaults are encoded
        if (output.y(descriptor) || value.nextCursor != null) {
            output.z(descriptor, 1, nc.c1_2.a, value.nextCursor)
        }
        output.a(descriptor)
    }
}
