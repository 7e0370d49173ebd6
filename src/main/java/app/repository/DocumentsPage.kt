package app.repository

/**
 * A page of document summaries, the cursor for the next page and the
 * document counts per month.
 */
data class DocumentsPage(
    val documents: List<DocumentSummary>,
    val nextCursor: String? = null,
    val countsByMonth: Map<String, Int>? = null
) {
    /**
     * Slot 1 is null because nextCursor's serializer is referenced directly. PUBLICATION may run
     * an initializer twice under contention, but every reader sees the same value.
     */
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { DocumentsSerializer },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { CountsByMonthSerializer }
        )
    }
}
