/*
 * Runs one loading step chosen by switchIndex. Indexes 0 and 1 pass both states and the repository
 * to loadConversation, and 4 passes them to AppScreens.fetchReminders. Indexes 2, 3, 5 and any
 * other index store a single repository result.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.account.AppScreens
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope

internal class LoadScreenDataContinuation(private val switchIndex: Int, private val repository: AdaptyRepository, private var target: MutableState<Any?>, private val output: MutableState<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (switchIndex) {
            0, 1 -> loadConversation(target, output, repository)
            2 -> {
                // Rebinding target to output makes the result land in output, while the originally
                // passed target state is left unchanged.
                target = output
                target.value = awaitLoad(ConversationsFetchLambda(repository, null, 0))
            }
            3 -> {
                target = output
                target.value = awaitLoad(ConversationsFetchLambda(repository, null, 1))
            }
            4 -> AppScreens.fetchReminders(target, output, repository)
            5 -> {
                target = output
                target.value = repository.pause()
            }
            else -> {
                target = output
                target.value = repository.reminders()
            }
        }
    }
}
