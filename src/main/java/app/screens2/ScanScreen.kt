package app.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.codec.ChecklistItem
import app.models.Version
import app.session.NavigationAction
import app.session.primaryIcon
import app.session.secondaryIcon

/**
 * The "Your case" tab's list (route "case"; the nav graph's GraphScreen index 0 calls it with the
 * content padding). The app's own code keeps no body of this screen, so it only lays out what the
 * app does have: one ChecklistItem row per item of the current plan, group after group in the
 * order Groups.flatten() gives (needs you, in progress, tracking, worth doing soon, later, done).
 * A tap on a row runs the app's item-open action (NavigationAction kind 1), which opens
 * "case/item/<obligation id>"; items without an obligation id open nothing. Without a plan the
 * list is empty (the shell shows the repository's status message while the case loads).
 */
@Composable
fun ScanScreen(modifier: Modifier) {
    val app = primaryIcon.current
    val navigator = secondaryIcon.current
    val openItem = remember(navigator) { NavigationAction(navigator, 1) }
    val plan = app.currentCase()
    val today = Version.current()
    Column(modifier.verticalScroll(rememberScrollState())) {
        HomeAgent()
        val items = plan?.groups?.flatten() ?: emptyList()
        for (item in items) {
            Column(Modifier.clickable { openItem(item) }) {
                ChecklistItem(item, today, false)
            }
        }
    }
}
