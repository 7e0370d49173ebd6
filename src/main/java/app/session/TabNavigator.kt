package app.session

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.repository.AdaptyRepository
import app.repository.Tab

/** Owns the shell's NavHostController and selected tab so any screen can
 * route to a child page. Navigation to a route is suppressed whenever the
 * current entry is not resumed. Selecting a tab switches to that tab's graph. */
class TabNavigator(
    val navController: NavHostController,
    val appState: AdaptyRepository
) {
    /**
     * Starts at CASE; selectTab keeps it equal to caseTabState.
     */
    var selectedTab: Tab = Tab.CASE

    fun navigateTo(route: String) {
        val screenEntry = navController.currentBackStackEntry
        // A null state, with no entry yet, lets navigation through; only an existing entry that
        // isn't resumed blocks it.
        val state = screenEntry?.lifecycle?.currentState
        // Ignore the request unless the current entry is resumed.
        if (state != null && !state.isAtLeast(Lifecycle.State.RESUMED)) return
        navController.navigate(route)
    }

    fun popBack() {
        navController.popBackStack()
    }

    fun selectTab(tab: Tab) {
        // Both written before navigating, so MainContent's effect sees them equal and doesn't
        // select the tab again.
        appState.caseTabState.value = tab
        selectedTab = tab
        val tabRoute = when (tab) {
            Tab.CASE -> "case_graph"
            Tab.ASK -> "ask_graph"
            Tab.LETTERS -> "letters_graph"
            Tab.ME -> "me_graph"
        }
        // Tab switches skip navigateTo's resumed check and always navigate.
        navController.navigate(
            tabRoute,
            navOptions(
                NavigationAction(this, 0)
            )
        )
    }
}
