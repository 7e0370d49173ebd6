/*
 * Serializable conversation model where only id and anchorKind are required and every other
 * property defaults to null; JSON handling goes to ConversationSerializer.
 */
package app.models

import java.util.UUID

@kotlinx.serialization.Serializable(with = ConversationSerializer::class)
data class Conversation(
    val id: UUID,
    val anchorKind: String,
    val documentId: UUID? = null,
    val obligationId: UUID? = null,
    val title: String? = null,
    val category: String? = null,
    val language: String? = null,
    val createdAt: String? = null,
    val lastMessageAt: String? = null
) {
    companion object
}
