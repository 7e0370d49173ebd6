/*
 * Loads the conversation a chat screen shows, run as a suspend function of a coroutine scope.
 * Kinds 0 and 1 pass every field to requestAnswer. Any other kind looks the conversation id up in
 * a fetched list, stores the match in renderCache and documentState, and pops the navigator back
 * when no id is given or none matches.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.session.TabNavigator
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope
import app.models.Conversation
import java.util.UUID

class DocumentResolver(
    val bridge: TabNavigator,
    val documentState: MutableState<Conversation?>,
    val loadingState: MutableState<Boolean>,
    val repository: AdaptyRepository,
    val conversationId: UUID?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Takes the same fields in a different order and fixes kind at 2, so invoke always takes the
     * lookup branch.
     */
    constructor(
        conversationId: UUID?,
        bridge: TabNavigator,
        documentState: MutableState<Conversation?>,
        loadingState: MutableState<Boolean>,
        repository: AdaptyRepository,
    ) : this(bridge, documentState, loadingState, repository, conversationId, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1 -> requestAnswer(bridge, documentState, loadingState, repository, conversationId)
            else -> {
                // A document that is already present is kept, and no fetch runs.
                if (documentState.value != null) return
                if (conversationId == null) {
                    bridge.popBack()
                    return
                }
                // The flag is cleared before each attempt, so a value left by an earlier failed
                // fetch does not persist after a successful one.
                loadingState.value = false
                // Look the conversation up in the fetched list and cache it; a failed fetch sets the flag.
                val conversations = invokeOrNull(ConversationsFetchLambda(repository, null, 5)) as List<Conversation>?
                if (conversations != null) {
                    val match = conversations.firstOrNull { it.id == conversationId }
                    if (match == null) {
                        bridge.popBack()
                        return
                    }
                    renderCache[match.id] = match
                    documentState.value = match
                } else {
                    loadingState.value = true
                }
            }
        }
    }
}
