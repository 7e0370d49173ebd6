/*
 * A list of AgentApproval items plus a nullable cursor string, encoded by
 * AgentApprovalsPageSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = AgentApprovalsPageSerializer::class)
public data class AgentApprovalsPage(
    val items: List<AgentApproval>,
    val nextCursor: String? = null,
) {
    public companion object
}
