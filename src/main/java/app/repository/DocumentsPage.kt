package app.repository

import app.models.LetterDocument as DocumentSummary
import kotlinx.serialization.builtins.serializer

/**
 * A page of document summaries, the cursor for the next page and the
 * document counts per month.
 */
@kotlinx.serialization.Serializable(with = DocumentsPageSerializer::class)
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
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(DocumentSummary.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.MapSerializer(String.serializer(), Int.serializer()) }
        )
    }
}
