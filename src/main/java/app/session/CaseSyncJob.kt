package app.session

import collections.elementOrNull
import flows.FlowWrapper
import flows.awaitValue
import navigation.ServiceHub
import repository.MainRepository
import repository.TabKind

class CaseSyncJob(
    private val viewModel: MainRepository,
    private val service: ServiceHub,
    private val navigator: TabNavigator,
) {
    /** Waits on the navigation entries, then selects the repository's tab if the navigator shows another one. */
    suspend fun syncTab() {
        val state = viewModel.caseTabState
        val entries = service.state.currentEntries
        awaitValue(FlowWrapper(entries))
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
            val entries = service.state.currentEntries
            awaitValue(FlowWrapper(entries))
        }
        // Null when nothing is pending, which skips navigation entirely.
        val id = elementOrNull(state.value)

        id?.also { stripId ->
            val tab = TabKind.CASE
            val s = stripId.toString()
            val r = "case/item/".plus(s)
            navigator.selectTab(tab)
            ServiceHub.navigate(navigator.navController, r)
            // Clearing the whole list keeps the same case from being opened again on the next
            // sync.
            state.value = emptyList()
        }
    }
}
