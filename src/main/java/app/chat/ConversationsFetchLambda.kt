package app.chat

import app.repository.AdaptyRepository

/** Suspend lambda: the user's conversations (MessagePoller refreshes the list with it once a reply is in). */
internal class ConversationsFetchLambda(private val repository: AdaptyRepository) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.conversations()
}
