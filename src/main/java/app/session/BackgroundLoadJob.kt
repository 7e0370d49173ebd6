/*
 * Runs one repository action, chosen by an integer case index, as a suspending block to pass to a
 * coroutine launch. invoke discards the result of run, which returns the fetched chat copy for
 * case 1 and Unit for every other case.
 */
package app.session

import app.models.ChatCopy
import app.network.Endpoint as ApiRequest
import app.push.PushManager
import app.repository.AdaptyRepository as MainRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The shell's background jobs, launched as a coroutine's block: `scope.launch(block = BackgroundLoadJob(repo, null, kind))`
 * (the middle slot is the compiled lambda's completion; a new job has none).
 */
class BackgroundLoadJob(
    private val viewModel: MainRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): Any? {
        // Cases 0 and 3 both start, and cases 2, 6 and 7 all refresh; any index outside 0..7, such
        // as 8 or -1, logs out.
        when (caseIndex) {
            0 -> viewModel.start()
            1 -> {
                val language = MainRepository.currentLanguage()
                // The language is appended to the query as is, so a language of en gives
                // copy/chat?language=en.
                val request = ApiRequest("GET", "copy/chat?language=".plus(language), null, null)
                return viewModel.apiClient.request(request, ChatCopy.serializer())
            }
            2 -> viewModel.refreshCase()
            3 -> viewModel.start()
            4 -> PushManager.refreshToken(viewModel)
            5 -> {
                viewModel.ensurePlanLoaded()
                // After loading, this refreshes when there is still no plan or when a last refresh
                // time has already been set.
                if (viewModel.getPlan() == null || viewModel.lastRefreshTime.value != null) {
                    viewModel.refreshCase()
                }
            }
            6 -> viewModel.refreshCase()
            7 -> viewModel.refreshCase()
            else -> viewModel.logout()
        }
        return Unit
    }
}
