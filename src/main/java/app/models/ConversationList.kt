/*
 * Wraps the list of Conversation items under a conversations key.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class ConversationList(
    val conversations: List<Conversation>,
)
