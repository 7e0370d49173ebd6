package app.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.ChecklistItem
import app.models.ItemStatus
import app.models.Version
import app.session.NavigationAction
import app.session.primaryIcon
import app.session.secondaryIcon
import app.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * The "Your case" tab's list (route "case"; the nav graph's GraphScreen index 0 calls it with the
 * content padding): how many of the plan's items are done (the count and ItemDueText's percent), then
 * one ChecklistItem row per item, group after group in the order Groups.flatten() gives (needs you,
 * in progress, tracking, worth doing soon, later, done). A tap on a row runs the app's item-open action
 * (NavigationAction kind 1), which opens "case/item/<obligation id>"; items without an obligation id
 * open nothing. With nothing open the plan's empty reason is shown, as the plan reveal words it.
 * Pulling the list down refreshes the case from the server (the repository's refreshing flag shows it).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScanScreen(modifier: Modifier) {
    val app = primaryIcon.current
    val navigator = secondaryIcon.current
    val openItem = remember(navigator) { NavigationAction(navigator, 1) }
    val scope = rememberCoroutineScope()
    val plan = app.currentCase()
    val today = Version.current()
    PullToRefreshBox(
        isRefreshing = app.refreshing.value,
        onRefresh = {
            scope.launch {
                app.refreshing.value = true
                try {
                    app.refreshCase()
                } finally {
                    app.refreshing.value = false
                }
            }
        },
        modifier = modifier.fillMaxSize().testTag("case-list"),
    ) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(2.dp)) {
            HomeAgent()
            val items = plan?.groups?.flatten() ?: emptyList()
            if (plan != null) {
                val done = items.count { it.progress == ItemStatus.DONE }
                if (items.isNotEmpty()) {
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text("$done of ${items.size} done \u00b7 " + ItemDueText.percentText(done, items.size),
                            Modifier.testTag("plan-progress"), color = ColorPalette.textSecondary(), fontSize = 13.sp)
                        LinearProgressIndicator(progress = { done.toFloat() / items.size }, Modifier.fillMaxWidth(),
                            color = ColorPalette.green(), trackColor = ColorPalette.muted())
                    }
                }
                // The empty reason is shown when nothing is open; its words depend on whether anything is done.
                if (done == items.size) {
                    val reason = if (done == 0) {
                        "Vellora has no deadlines for you from what you told us. Add what changes and the plan catches up."
                    } else {
                        "You have already done everything Vellora can see a deadline for. It keeps watching for what comes next."
                    }
                    Text(reason, Modifier.padding(16.dp).testTag("plan-empty-reason"), color = ColorPalette.muted(),
                        fontSize = 13.sp, lineHeight = 18.sp)
                }
            }
            for (item in items) {
                Column(Modifier.clickable { openItem(item) }) {
                    ChecklistItem(item, today, false)
                }
            }
        }
    }
}
