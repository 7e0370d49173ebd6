/*
 * Runs one of four loading paths, chosen by variant, against a shared set of list, loading, error
 * and flag states. Variant 0 fetches items only on first load, 1 loads approvals itself, 2
 * delegates to loadDocuments, and any other value uses AppScreens.loadDataInto with a mixed feed.
 */
package app.agent.ui

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.letter.loadDocuments
import app.account.AppScreens

class StateLoadJob(
    private val variant: Int,
    private val listState: MutableState<Any?>,
    private val pageRepository: AdaptyRepository,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
    private val flagState: MutableState<Boolean>,
) {
        suspend fun run() {
            when (variant) {
                // Only loads when nothing has been loaded yet
                0 -> if ((listState.value as List<*>).isEmpty()) {
                    // fetchItems gets null as its final argument here, whereas ValueFetchJob
                    // passes its string key in that position.
                    fetchItems(pageRepository, loadingState, listState, errorState, flagState, null)
                }
                1 -> {
                    loadingState.value = true
                    // On failure, errorState stays unchanged and flagState is raised instead.
                    // Cancellation is rethrown, and finally always clears the loading flag.
                    try {
                        val page = pageRepository.approvals()
                        errorState.value = page.items
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        flagState.value = true
                    } finally {
                        loadingState.value = false
                    }
                }
                2 -> loadDocuments(pageRepository, listState, loadingState, errorState, flagState)
                else -> AppScreens.loadDataInto(listState, loadingState, pageRepository, errorState, flagState, mixedFeed = true)
            }
         }
}
