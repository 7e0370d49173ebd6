/*
 * Runs one loading routine, chosen by an integer variant, and writes its results and loading flags
 * into Compose mutable states. Variant 0 fetches media itself, variants 1 and 2 delegate to
 * refreshMemoryState, and any other value fetches appCopy.
 */
package app.agent.ui

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.chat.refreshMemoryState

class ListLoadJob(
    private val variant: Int,
    private val listState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val repository: AdaptyRepository,
    private val errorState: MutableState<Any?>,
) {
            suspend fun run() {
            when (variant) {
                0 -> {
                    loadingState.value = true
                    // CancellationException is rethrown ahead of the generic catch so coroutine
                    // cancellation still propagates. Any other failure stores an empty list, and
                    // finally clears the loading flag in every outcome.
                    try {
                        val items = repository.media()
                        errorState.value = items
                    } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Exception) { errorState.value = emptyList<Unit>() } finally { loadingState.value = false }
                }
                1, 2 -> refreshMemoryState(listState, loadingState, repository, errorState)
                else -> {
                    loadingState.value = false
                    // The loading flag is lowered before the request starts. A successful appCopy
                    // result overwrites errorState.
                    try {
                        errorState.value = repository.appCopy()
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        loadingState.value = true
                    }
                }
            }
        }
}
