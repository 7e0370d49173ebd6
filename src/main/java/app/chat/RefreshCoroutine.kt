package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.models.Conversation
import app.repository.AdaptyRepository
import app.session.TabNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda NoticeSeenCheck launches once the AI notice was seen: makes a conversation and
 * opens it (insertConversation). Kind 1 (right after accepting the notice) also closes the notice.
 */
internal class RefreshCoroutine(
    private val chats: SnapshotStateList<Conversation>,
    private val navigator: TabNavigator,
    private val pending: MutableState<*>,
    private val repository: AdaptyRepository,
    private val noticeShown: MutableState<*>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) (noticeShown as MutableState<Boolean>).value = false
        insertConversation(repository, navigator, chats, pending as MutableState<Boolean>)
    }
}
