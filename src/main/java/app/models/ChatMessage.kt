/*
 * Models one chat message with its parts and attachments, coded through ChatMessageSerializer.
 */
package app.models

import app.network.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID
import app.models.MessageAttachment as ChatAttachment

@Serializable(with = ChatMessageSerializer::class)
data class ChatMessage(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val role: String,
    val status: String,
    val refusalCode: String? = null,
    val text: String? = null,
    val language: String? = null,
    val createdAt: String,
    val parts: List<MessagePart>,
    val attachments: List<ChatAttachment> = emptyList()
) {
    /**
     * True only for status "sent" or "answering"; every other status, unknown values included,
     * reads as not awaiting a reply.
     */
    val isAwaitingReply: Boolean get() = status == "sent" || status == "answering"
}
