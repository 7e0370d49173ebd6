/*
 * Polls one conversation's messages into a Compose state for a bounded time. Once no assistant
 * message is still awaiting a reply, it loads the conversation list into a second state. If that
 * never happens, it sets a third state to a looked-up text instead. The three targets are typed as
 * star-projected states and cast to their concrete types when written.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.models.ChatCopy
import app.models.ChatMessage
import app.models.Conversation
import app.repository.AdaptyRepository as ChatRepository
import kotlinx.coroutines.delay

internal class MessagePoller(
    private val stringResolver: ChatCopy,
    private val chatRepository: ChatRepository,
    private val promptSource: Conversation,
    private val messagesTarget: MutableState<*>,
    private val loadingTarget: MutableState<*>,
    private val slowTarget: MutableState<*>,
) {

    // Polls until no assistant reply is pending, then refreshes the fetched list;
    // after 40 attempts the "slow" text is shown instead.
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // Forty rounds with a 2000 ms delay before each read, including the first, means about 80
        // seconds pass before the slow text is set.
        repeat(40) {
            delay(2000)
            // A failed read, or a result that is not a list, gives null here, and that round is
            // skipped without touching the messages state.
            val latest = runCatchingOrNull(OfflineRequestCleanup(1, chatRepository, promptSource)) as? List<ChatMessage>
            if (latest == null) return@repeat
            (messagesTarget as MutableState<List<ChatMessage>>).value = latest
            // An empty list also ends polling, because none is true when there are no elements.
            if (latest.none { it.role == "assistant" && it.isAwaitingReply }) {
                val fallback = runCatchingOrNull(ConversationsFetchLambda(chatRepository)) as? List<Conversation>
                (loadingTarget as MutableState<List<Conversation>?>).value = fallback ?: emptyList()
                return
            }
        }
        (slowTarget as MutableState<String?>).value = stringResolver.getOrEmpty("slow")
    }
}
