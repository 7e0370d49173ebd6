/*
 * Holds an Instant timestamp with a template key, an actor and a text, encoded by
 * HistoryEntrySerializer; the Instant is @Contextual.
 */
package app.models

import java.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable(with = HistoryEntrySerializer::class)
data class HistoryEntry(
    @Contextual
    val at: Instant,
    val templateKey: String,
    val actor: String,
    val text: String,
) {
    public companion object
}
