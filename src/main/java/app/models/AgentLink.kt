package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * AgentSummary.Note, AgentStatus, AgentActivity and AgentApproval point at a screen through this
 * link: a type and an optional id. Wire form {"type": ..., "id": ...?} (AgentLinkSerializer).
 */
@Serializable(with = AgentLinkSerializer::class)
data class AgentLink(
    val type: String,
    val id: UUID? = null,
)
