/*
 * Holds one chat proposal, read and written through ChatProposalSerializer, with its id converted
 * by UuidSerializer.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = ChatProposalSerializer::class)
data class ChatProposal(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val kind: String,
    val subjectRef: String,
    val key: String,
    val preview: String,
    val createdAt: String,
)
