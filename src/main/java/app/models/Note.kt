package app.models

import kotlinx.serialization.Serializable

/**
 * Only text is required; writtenAt and link become null when they are absent.
 */
@Serializable(with = AgentSummaryNoteSerializer::class)
data class Note(
    val text: String,
    val writtenAt: String? = null,
    val link: AgentLink? = null,
)
