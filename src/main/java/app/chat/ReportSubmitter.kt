/*
 * Wraps sendDraftMessage as a suspend function of a coroutine scope, so it can be passed wherever
 * such a block is expected. Invoking it forwards every stored field except kind, in declaration
 * order, and it passes nothing else.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope
import app.models.ChatCopy
import app.models.Conversation

class ReportSubmitter(
    val owner: ChatSession,
    val repository: AdaptyRepository,
    val conversation: Conversation,
    val strings: ChatCopy,
    val uploadingState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val sendingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val scope: CoroutineScope,
    val successState: MutableState<String?>,
    val sheetState: MutableState<Boolean>,
    val reportState: MutableState<Boolean>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // sendDraftMessage receives the scope stored at construction, not the coroutineScope
        // argument that invoke receives.
        sendDraftMessage(
            owner,
            repository,
            conversation,
            strings,
            uploadingState,
            loadingState,
            sendingState,
            errorState,
            scope,
            successState,
            sheetState,
            reportState,
        )
    }
}
