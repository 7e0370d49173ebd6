package app.session

import app.models.ChatCopy
import network.ApiRequest
import app.push.PushManager
import repository.MainRepository

class BackgroundLoadJob(
    private val viewModel: MainRepository,
    private val caseIndex: Int,
) {
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> viewModel.start()
            1 -> {
                // The language is appended to the query unencoded.
                val language = MainRepository.currentLanguage()
                val request = ApiRequest("GET", "copy/chat?language=".plus(language), null, null, null, 60)
                // Only this case returns a result; every other case returns Unit.
                return viewModel.apiClient.execute(request, ChatCopy.serializer())
            }
            2 -> viewModel.refreshCase()
            3 -> viewModel.start()
            4 -> PushManager.refreshToken(viewModel)
            5 -> {
                viewModel.ensurePlanLoaded()
                // Refresh when no plan is loaded, or when a refresh time has already been
                // recorded.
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
