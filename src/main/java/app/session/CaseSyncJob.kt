package app.session

import androidx.navigation.NavHostController as ServiceHub
import app.repository.AdaptyRepository as MainRepository
import app.repository.Tab as TabKind
import kotlinx.coroutines.flow.first

class CaseSyncJob(
    private val viewModel: MainRepository,
    private val service: ServiceHub,
    private val navigator: TabNavigator,
) {
    /** Waits on the navigation entries, then selects the repository's tab if the navigator shows another one. */
    suspend fun syncTab() {
        val state = viewModel.caseTabState
        val entries = service.currentBackStack
        entries.first { it.isNotEmpty() }
        if (navigator.selectedTab != state.value) {
            navigator.selectTab(state.value)
        }
    }

    /** Opens a pending case, if there is one, and clears the pending list. */
    suspend fun syncCase() {
        val state = viewModel.ratingState
        // Only wait on navigation when a case is pending; with an empty list nothing is opened
        // below.
        if (!state.value.isEmpty()) {
            val entries = service.currentBackStack
            entries.first { it.isNotEmpty() }
        }
        // Null when nothing is pending, which skips navigation entirely.
        val id = state.value.firstOrNull()

        id?.also { stripId ->
            val tab = TabKind.CASE
            val s = stripId.toString()
            val r = "case/item/".plus(s)
            navigator.selectTab(tab)
            navigator.navController.navigate(r)
            // Clearing the whole list keeps the same case from being opened again on the next
            // sync.
            state.value = emptyList()
        }
    }
}
