/*
 * Runs one repository call on the conversation's id: index 0 calls deleteConversation and returns
 * Unit, and any other index returns the result of messages.
 */
package app.chat

import app.models.Conversation
import app.repository.AdaptyRepository

internal class OfflineRequestCleanup(private val switchIndex: Int, private val repository: AdaptyRepository, private val request: Conversation) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (switchIndex) {
            0 -> repository.deleteConversation(request.id)
            else -> return repository.messages(request.id)
        }
        return Unit
    }
}
