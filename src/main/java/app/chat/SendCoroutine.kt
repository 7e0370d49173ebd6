/*
 * Defers a call to loadThreadMessages. Each time the instance is invoked as a suspend function,
 * the nine captured values are forwarded in constructor order.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.models.ChatCopy
import app.models.Conversation
import app.repository.AdaptyRepository as AppState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands its captured conversation state to [loadThreadMessages]. */
internal class ConversationCoroutine(
    private val appState: AppState,
    private val conversation: Conversation,
    private val chatCopy: ChatCopy,
    private val inputState: MutableState<String>,
    private val attachState: MutableState<*>,
    private val focusState: MutableState<String?>,
    private val keyboardState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sendState: MutableState<*>,
) {
    /**
     * loadThreadMessages receives the captured scope, not effectScope.
     */
    suspend operator fun invoke(effectScope: CoroutineScope) {
        // Anything loadThreadMessages throws propagates to whoever invokes this instance.
        loadThreadMessages(appState, conversation, chatCopy, inputState, attachState, focusState, keyboardState, scope, sendState)
    }
}
