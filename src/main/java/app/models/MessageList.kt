/*
 * Serializable wrapper holding a list of ChatMessage values, imported here as Message.
 */
package app.models

import kotlinx.serialization.Serializable
import app.models.ChatMessage as Message

@Serializable
public data class MessageList(
    public val messages: List<Message>
) {
    public companion object {
    }
}
