/*
 * Holds one agent approval, read and written through AgentApprovalSerializer, with its UUID id
 * coded by UuidSerializer.
 */
package app.models

import app.network.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = AgentApprovalSerializer::class)
data class AgentApproval(@Serializable(with = UuidSerializer::class) val id: UUID, val kind: String, val status: String, val text: String, val source: String, val createdAt: String, val decidedAt: String? = null, val link: AgentLink? = null)
