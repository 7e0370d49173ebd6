/*
 * Acts as a callback whose behaviour is fixed by branch when it is built. Branch 0 records the AI
 * notice as seen in shared preferences, clears noticeAccepted and launches a refresh. Any other
 * branch launches a refresh only if that preference is already set. Otherwise it sets
 * noticeShownState to true.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository as ChatRepository
import app.session.TabNavigator
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.models.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NoticeSeenCheck(
    private val branch:                   Int,
    private val context:                  Context,
    private val scope:                    CoroutineScope,
    private val noticeAccepted:           MutableState<*>,
    private val noticeStateSink: SnapshotStateList<Conversation>,
    private val recorderStarter:                     TabNavigator,
    private val repository:               ChatRepository,
    private val pendingState:             MutableState<*>,
    private val noticeShownState:         MutableState<*>,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val preferences = context.getSharedPreferences("nl.adapty.app.settings", Context.MODE_PRIVATE)
        when (branch) {
            0 -> {
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so a later else-branch check in this process reads true.
                preferences.edit().putBoolean("nl.adapty.ai-notice-seen", true).apply()
                (noticeAccepted as MutableState<Boolean>).value = false
                // This launch and the one below fill RefreshCoroutine's slots with different state
                // holders. The last argument is 1 here and 0 below.
                scope.launch(block = RefreshCoroutine(noticeStateSink, recorderStarter, pendingState, repository, noticeShownState, 1))
            }
            else -> {
                if (preferences.getBoolean("nl.adapty.ai-notice-seen", false)) {
                    scope.launch(block = RefreshCoroutine(noticeStateSink, recorderStarter, noticeAccepted, repository, pendingState, 0))
                } else {
                    (noticeShownState as MutableState<Boolean>).value = true
                }
            }
        }
    }
}
