/*
 * Holds an agent's name and status; counts default to Counts() and note defaults to null.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class AgentSummary(
    val name: String,
    val status: AgentStatus,
    @Serializable(with = AgentSummaryCountsSerializer::class) val counts: Counts = Counts(),
    val note: Note? = null
)
