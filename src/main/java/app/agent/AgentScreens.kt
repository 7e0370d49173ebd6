/*
 * Builds the agent sheet and its header, tab strip and close button. showAgentSheet keeps the
 * selected tab, the loaded summary, the open document id and a sheet-open flag as state and passes
 * them to AgentHub inside ShowDismissDialog, so the hub reads and writes the same values.
 * fetchAgent fills the summary once when the sheet enters composition. While a document id is set,
 * a documentDialog is drawn over the sheet, and closing it clears the id. showAgentHeader,
 * showAgentTabs and showCloseButton are stateless pieces driven by their parameters.
 */
package app.agent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.IconCatalog
import app.codec.ShowDismissDialog
import app.documents.documentDialog
import app.models.AgentSummary
import app.repository.AdaptyRepository as AppRepository
import app.agent.ui.AgentHub
import app.wizard.WizardMood as AgentMood
import app.selection.AgentTab
import app.session.primaryIcon
import app.session.secondaryIcon
import app.status.fromStatus
import app.theme.ColorPalette as Colors
import java.util.UUID

@Composable
fun showAgentSheet(initialTab: AgentTab, onDismiss: () -> Unit) {
    val repository = primaryIcon.current
    val tabNavigator = secondaryIcon.current
    // rememberSaveable lets the chosen tab survive recreation, while the summary and the open
    // document are plain remembered state that starts over (null) and is fetched again.
    val selectedTab = rememberSaveable { mutableStateOf(initialTab) }
    val summary = remember { mutableStateOf<AgentSummary?>(null) }
    val openDocument = remember { mutableStateOf<UUID?>(null) }
    // The delegate wraps the same state object passed to AgentHub, so a write on either side is
    // seen by the other.
    var openDocumentId by openDocument
    val sheetOpen = remember { mutableStateOf(true) }

    // The Unit key runs the fetch once per entry into composition; leaving composition cancels it.
    LaunchedEffect(Unit) {
        fetchAgent(repository, summary)
    }

    // The sheet is dismissed before navigating, so the destination is not shown under a still-open
    // sheet.
    val onNavigate: (String) -> Unit = { destination ->
        onDismiss()
        tabNavigator.navigateTo(destination)
    }

    ShowDismissDialog(onDismiss) {
        AgentHub(
            onDismiss,
            selectedTab,
            summary,
            sheetOpen,
            onNavigate,
            openDocument,
        )
    }

    openDocumentId?.let { documentId ->
        val onClose = remember { { openDocumentId = null } }
        documentDialog(documentId, onClose)
    }
}

@Composable
fun showAgentHeader(summary: AgentSummary?, isSelected: Boolean, onDismiss: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Selection takes priority over status, and fromStatus also receives null while the
        // summary has not loaded.
        val mood = if (isSelected) AgentMood.HELLO else fromStatus(summary?.status)
        AgentCharacter(
            mood,
            190f,
            Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            },
        )
        // Because the key is Unit, the onDismiss from the first composition is the one passed to
        // watchForDismiss, even if a later caller passes another.
        LaunchedEffect(Unit) {
            watchForDismiss(onDismiss)
        }
        Box(Modifier.testTag("agent-name")) {
            AgentBanner(
                summary?.status,
                TextStyle(fontSize = 30.sp, fontWeight = FontWeight.SemiBold, letterSpacing = (-0.6).sp),
                summary?.name ?: "Harbor",
            )
        }
        // A null status or a null summary both hide the line.
        val statusText = summary?.status?.visibleText()
        // Keeps the last text visible while the fade-out runs
        val shownText = remember { mutableStateOf("") }
        if (statusText != null) {
            shownText.value = statusText
        }
        // Visibility follows statusText, while the Text reads shownText, so the old words stay on
        // screen for the 250 ms fade-out.
        AnimatedVisibility(
            visible = statusText != null,
            enter = fadeIn(tween(250)),
            exit = fadeOut(tween(250)),
        ) {
            Text(shownText.value)
        }
    }
}

@Composable
fun showAgentTabs(initialTab: AgentTab, count: Int, onSelect: (AgentTab) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(Colors.secondary)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Tabs are drawn in declaration order with equal weight. isSelected compares against the
        // initialTab parameter, so the highlight only moves when the caller passes the new tab
        // back in.
        AgentTab.entries.forEach { tab ->
            val isSelected = tab == initialTab
            val tabBackground = if (isSelected) {
                // The shadow is applied before the clip, so the clip does not cut it off;
                // unselected tabs are only clipped, which keeps the ripple round.
                Modifier
                    .shadow(
                        2.dp,
                        CircleShape,
                        ambientColor = Colors.current.copy(alpha = 0.08f),
                        spotColor = Colors.current.copy(alpha = 0.08f),
                    )
                    .clip(CircleShape)
                    .background(Colors.selectedTab)
            } else {
                Modifier.clip(CircleShape)
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .then(tabBackground)
                    .clickable(role = Role.Tab) { onSelect(tab) }
                    .semantics { selected = isSelected }
                    .testTag("agent-tab-" + tab.key),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    IconCatalog.findIcon(tab.icon),
                    null,
                    Modifier.size(20.dp),
                    tint = if (isSelected) Colors.current else Colors.muted,
                )
                // Only the APPROVALS tab gets a badge, and only for a count above zero, so zero or
                // negative counts show nothing.
                if (tab == AgentTab.APPROVALS && count > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset((-8).dp, 3.dp)
                            .size(17.dp, 17.dp)
                            .clip(CircleShape)
                            .background(Colors.badge),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(count.toString(), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

@Composable
fun showCloseButton(onDismiss: () -> Unit) {
    // The icon has no description of its own, so the "Close" label on the box is what
    // accessibility services announce.
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onDismiss)
            .semantics { contentDescription = "Close" }
            .testTag("agent-close"),
        contentAlignment = Alignment.Center,
    ) {
        Icon(IconCatalog.findIcon("xmark"), null, Modifier.size(18.dp), tint = Colors.current)
    }
}

/**
 * Any failure other than cancellation is dropped and the state keeps its value (null on a first
 * load). Cancellation is rethrown so the LaunchedEffect can stop.
 */
suspend fun fetchAgent(repository: AppRepository, state: MutableState<AgentSummary?>) {
    try {
        state.value = repository.agent()
    } catch (error: Exception) {
        if (error is kotlinx.coroutines.CancellationException) throw error
    }
}
