/*
 * Suspends and forwards all eight arguments unchanged, in the same order, to
 * fetchDocumentAnalysis, adding no logic of its own.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository

internal suspend fun chatSubmitCoroutine(onSubmit: (Any?) -> Unit, onDismiss: () -> Unit, chatState: MutableState<*>, loadingState: MutableState<*>, errorState: MutableState<*>, reportState: MutableState<*>, selectionState: MutableState<*>, repository: AdaptyRepository) {
    fetchDocumentAnalysis(onSubmit, onDismiss, chatState, loadingState, errorState, reportState, selectionState, repository)
}
