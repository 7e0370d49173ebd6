package app.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agent.AgentBanner
import app.agent.AgentIcon
import app.agent.fetchAgent
import app.agent.showAgentSheet
import app.agent.visibleText
import app.models.AgentSummary
import app.selection.AgentTab
import app.session.primaryIcon
import app.theme.ColorPalette

/**
 * The agent on the case tab: its summary as a note (HomeAgentNote), which opens the agent sheet.
 * The summary is fetched again each time the sheet closes, so the note follows what was decided.
 */
@Composable
fun HomeAgent() {
    val repository = primaryIcon.current
    val summary = remember { mutableStateOf<AgentSummary?>(null) }
    var openTab by rememberSaveable { mutableStateOf<AgentTab?>(null) }
    LaunchedEffect(openTab == null) {
        if (openTab == null) fetchAgent(repository, summary)
    }
    HomeAgentNote(summary.value) { openTab = AgentTab.SUMMARY }
    openTab?.let { tab -> showAgentSheet(tab) { openTab = null } }
}

/**
 * The agent's avatar, name and status, with its line: the live status text while the agent works
 * or waits for the user ("home-live"), else its last note ("home-note"). A tap runs [onOpen].
 */
@Composable
fun HomeAgentNote(summary: AgentSummary?, onOpen: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(horizontal = 16.dp, vertical = 12.dp).testTag("home-agent"),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AgentIcon(size = 40f, status = summary?.status)
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            AgentBanner(summary?.status, text = summary?.name ?: "Harbor")
            val live = summary?.status?.visibleText()
            val line = if (live != null) NoteLine(live, true) else summary?.note?.let { NoteLine(it.text, false) }
            line?.let {
                Text(
                    it.text,
                    Modifier.testTag(if (it.live) "home-live" else "home-note"),
                    color = ColorPalette.text().copy(alpha = 0.85f),
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
