package app.repository

object DocumentsPageSerializer : kotlinx.serialization.internal.GeneratedSerializer<DocumentsPage> {

    /**
     * Element indexes 0 to 2 must match the write order in c(), the branches in a() and the array
     * order in b(). Only "documents" is flagged false, matching the one field the decoder insists
     * on.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.app.state.AppState.DocumentsPage", this, 3).apply {
        k("documents", false)
        k("next_cursor", true)
        k("counts_by_month", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: DocumentsPage) {
        val output = encoder.b(descriptor)
        // Indexed like the descriptor elements. Slot 1 is null, so nextCursor uses nc.c1_2.a
        // directly.
        val serializers = DocumentsPage.childSerializers
        output.f(
            descriptor, 0,
            serializers[0]!!.value as kotlinx.serialization.KSerializer<List<DocumentSummary>>,
            value.documents
        )
        // Optional fields are written only when set or when defaults are encoded.
        if (output.y(descriptor) || (value.nextCursor != null)) {
            output.z(descriptor, 1, nc.c1_2.a, value.nextCursor)
        }
        if (output.y(descriptor) || (value.countsByMonth != null)) {
            output.z(descriptor, 2,
                serializers[2]!!.value as kotlinx.serialization.KSerializer<Map<String, Int>>, value.countsByMonth)
        }
        output.a(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(decoder: kotlinx.serialization.encoding.Decoder): DocumentsPage {
        val input = decoder.b(descriptor)
        val serializers = DocumentsPage.childSerializers
        var documents: List<DocumentSummary>? = null
        var nextCursor: String? = null
        var countsByMonth: Map<String, Int>? = null
        // Bits 1, 2 and 4 record which of elements 0, 1 and 2 were actually read.
        var localFlags = 0
        value_loop@ while (true) {
            // Index -1 ends the loop. Any index beyond 2 throws, so unknown keys are rejected
            // rather than skipped.
            when (val index = input.k(descriptor)) {
                -1 ->
                    break@value_loop
                0 -> {
                    documents = input.l(descriptor, 0,
                        serializers[0]!!.value as kotlinx.serialization.KSerializer<List<DocumentSummary>>, documents)
                    localFlags = localFlags or 1
                }
                1 -> {
                    nextCursor = input.C(descriptor, 1,
                        nc.c1_2.a, nextCursor)
                    localFlags = localFlags or 2
                }
                2 -> {
                    countsByMonth = input.C(descriptor, 2,
                        serializers[2]!!.value as kotlinx.serialization.KSerializer<Map<String, Int>>, countsByMonth)
                    localFlags = localFlags or 4
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.a(descriptor)
        // "documents" is required.
        if (1 != (localFlags and 1)) {
            nc.q0_2.f(localFlags, 1, descriptor)
        }
        return DocumentsPage(documents!!, nextCursor, countsByMonth)
    }

    /**
     * Must list serializers in descriptor index order: documents, nextCursor, countsByMonth.
     */
    override fun b(): Array<kotlinx.serialization.KSerializer<*>> {
        val serializers = DocumentsPage.childSerializers
        return arrayOf(
            serializers[0]!!.value,
            l8.s_2.c(nc.c1_2.a),
            l8.s_2.c(serializers[2]!!.value)
        )
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor
}
