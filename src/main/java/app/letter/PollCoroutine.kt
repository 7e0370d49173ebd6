/*
 * Polls the repository for one upload's document. Each fetched result is copied into uploadState.
 * The loop ends in one of three ways: it calls onComplete with the document id, it returns quietly
 * after a failed read, or it sets the timeout flag.
 */
package app.letter

import androidx.compose.runtime.MutableState
import app.chat.ObligationSubmitter
import app.models.LetterDocument
import app.repository.AdaptyRepository
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Polls the document every 1.5 s until it is processed, then calls [onComplete];
 * after 30 s without result [error] is set instead.
 */
suspend fun pollUpload(
    uploadSession: UploadSession,
    returnToList: Boolean,
    viewModel: AdaptyRepository,
    uploadState: MutableState<LetterDocument?>,
    error: MutableState<Boolean>,
    onComplete: MutableState<(UUID) -> Unit>,
) {
    // The document id is read from the session's errorState, and when that is null nothing is
    // polled.
    val documentId = uploadSession.errorState.value ?: return
    val startedAt = System.currentTimeMillis()
    var latest = runOrNull(ObligationSubmitter(viewModel, documentId, 4)) as LetterDocument?
    while (true) {
        if (latest != null) {
            uploadState.value = latest
            if (isReadingFinished(latest)) {
                // A read that finished but failed returns here without calling onComplete.
                if (!isReadingFinished(uploadState.value) || isReadingFailed(uploadState.value)) {
                    return
                }
                break
            }
        }
        // The deadline is measured from startedAt, so the first fetch counts toward it.
        if (System.currentTimeMillis() - startedAt > 30000L) {
            error.value = true
            return
        }
        delay(1500L)
        latest = runOrNull(ObligationSubmitter(viewModel, documentId, 4)) as LetterDocument?
    }
    // Waits 400 ms before completing when returning to the list, and 2200 ms otherwise.
    delay(if (returnToList) 400L else 2200L)
    onComplete.value(documentId)
}
