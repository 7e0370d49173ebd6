/*
 * Holds the remembering flag, memories and history, using the plugin-generated serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class MemoryState(
    val remembering: Boolean,
    val memories: List<Memory>,
    val history: List<HistoryEntry>,
)
