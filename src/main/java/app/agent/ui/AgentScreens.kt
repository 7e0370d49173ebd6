/*
 * Builds the agent sheet in Compose: a fixed-height column holding the close button, the header
 * and the tab row, under which a crossfade swaps in the selected tab's content. Each tab's content
 * keeps its own loading, failure, item, cursor and decision-failure state, starts its load in an
 * effect keyed on the tab, and shows loading text, an error, an empty state or the item cards.
 * Every load runs through loadInto, which sets loading around a fetch, replaces the list on
 * success, raises failed on any other exception and rethrows cancellation. A decision is sent
 * first, then approvals and the agent summary are reloaded, in that order, in one coroutine.
 */
package app.agent.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agent.fetchAgent
import app.agent.showAgentHeader
import app.agent.showAgentTabs
import app.agent.showCloseButton
import app.models.AgentActivity
import app.models.AgentApproval
import app.models.AgentLink
import app.models.AgentSummary
import app.models.LetterDocument
import app.repository.AdaptyRepository
import app.selection.AgentTab
import app.session.primaryIcon
import app.theme.ColorPalette
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The agent sheet's body (source twin of the lowered hub, ScreenContentLambda kind 0): the close
 * button, the header (greeting while [pinned] holds), the tab row with the approvals badge and the
 * selected tab's content. [onOpenDetail] leaves the sheet for a route; [selection] opens a
 * document in the sheet's document dialog.
 */
@Composable
fun AgentHub(
    onClose: () -> Unit,
    selectedTab: MutableState<AgentTab>,
    agent: MutableState<AgentSummary?>,
    pinned: MutableState<Boolean>,
    onOpenDetail: (String) -> Unit,
    selection: MutableState<UUID?>,
) {
    // The sheet height is 85% of the screen height in dp; for example, 800 dp gives 680.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The height is fixed rather than wrapping its content, so switching between a short and a
    // long tab does not resize the sheet; the tab content scrolls inside it.
    Column(Modifier.fillMaxWidth().height((screenHeight * 0.85f).dp).testTag("agent-hub")) {
        showCloseButton(onClose)
        // The callback passed here writes false into pinned; nothing in the hub sets it back to
        // true.
        showAgentHeader(agent.value, pinned.value, { pinned.value = false }, Modifier.padding(top = 4.dp))
        // The badge count stays 0 when there is no agent summary.
        val badgeCount = agent.value?.counts?.approvalsPending ?: 0
        // Picking a tab writes selectedTab, which re-keys the Crossfade below and so starts that
        // tab's load through AgentTabContent's effect.
        showAgentTabs(selectedTab.value, badgeCount, { selectedTab.value = it }, Modifier.padding(top = 22.dp))
        // Crossfade composes each tab under its own key, so a tab's remembered state starts empty
        // again each time it is shown, and its list is fetched anew.
        Crossfade(selectedTab.value, Modifier.padding(top = 22.dp, bottom = 40.dp), label = "tab") { tab ->
            AgentTabContent(tab, onOpenDetail, selection, agent)
        }
    }
}

/** One tab's content; each tab loads its own list when it is shown. */
@Composable
fun AgentTabContent(
    tab: AgentTab,
    onOpenDetail: (String) -> Unit,
    selection: MutableState<UUID?>,
    agent: MutableState<AgentSummary?>,
) {
    // The repository is read from the composition local primaryIcon; every load and decision in
    // this tab uses this one instance.
    val repository = primaryIcon.current
    // True only while a loadInto call is running for this tab.
    val loading = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    // Typed List<Any> because tabs hold different item types; the rendering below picks a card by
    // each item's runtime type.
    val items = remember { mutableStateOf<List<Any>>(emptyList()) }
    // Filled only by the activity tab; null means no further page, and also the state before the
    // first page arrives.
    val cursor = remember { mutableStateOf<String?>(null) }
    // Set after every decision and not cleared by a reload, so the error line stays until the next
    // decision succeeds.
    val decisionFailed = remember { mutableStateOf(false) }
    // The scope ends with this content's composition, so a decision or page load launched from it
    // is cancelled when the tab leaves, and loadInto rethrows that cancellation instead of
    // reporting a failure.
    val scope = rememberCoroutineScope()
    // A linked document opens in the sheet's dialog; a linked obligation leaves for its item.
    val openLink: (AgentLink?) -> Unit = { link ->
        when (link?.type) {
            "document" -> selection.value = link.id
            "obligation" -> link.id?.let { onOpenDetail("case/item/$it") }
        }
    }
    // Within the Crossfade each instance receives one tab value, so this effect runs once when the
    // tab is shown; leaving cancels a load still running.
    LaunchedEffect(tab) {
        when (tab) {
            // The summary is the sheet's own fetch (showAgentSheet); it shows agent as it is.
            AgentTab.SUMMARY -> Unit
            // Approvals and documents replace the whole list on each load.
            AgentTab.APPROVALS -> loadApprovals(repository, loading, items, failed)
            // null as after makes this the first page: the list is replaced and cursor takes the
            // next page's cursor.
            AgentTab.ACTIVITY -> fetchItems(repository, loading, items, cursor, failed, null)
            // documents(null) fetches once with no cursor, and the Show more button below is
            // offered only on the activity tab.
            AgentTab.DOCUMENTS -> loadDocuments(repository, loading, items, failed)
        }
    }
    // The scroll happens here, within the height the hub fixes.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).testTag("agent-tab-content"),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The decision error sits above whichever branch follows, so it stays visible after the
        // reloaded list appears.
        if (decisionFailed.value) {
            Text("That did not go through. Try again.", Modifier.testTag("approval-failed"), color = ColorPalette.error(), fontSize = 13.sp)
        }
        when {
            // The summary tab ignores items, loading and failed, since its effect loads nothing;
            // it draws the shared agent state.
            tab == AgentTab.SUMMARY -> AgentSummaryView(agent.value)
            // Loading text shows only with an empty list, so a reload or a next page keeps the old
            // items on screen instead of blanking them.
            loading.value && items.value.isEmpty() ->
                Text("Loading…", Modifier.testTag("agent-loading"), color = ColorPalette.muted(), fontSize = 13.sp)
            // The failure message also needs an empty list; a failed reload while items are shown
            // keeps them and shows no error.
            failed.value && items.value.isEmpty() ->
                EmptyState("That did not load", "Check your connection and open this tab again.")
            // Also reached on the first frame, before the effect has set loading to true, so the
            // empty message can flash before the loading text.
            items.value.isEmpty() -> when (tab) {
                AgentTab.APPROVALS -> EmptyState("Nothing waits for you", "Suggestions from your letters and chats show up here.")
                AgentTab.ACTIVITY -> EmptyState("No activity yet", "What happens in your case shows up here.")
                else -> EmptyState("No documents yet", "Letters and files you add show up here.")
            }
            else -> for (item in items.value) {
                // A card is chosen by runtime type; an item of any other type draws nothing.
                when (item) {
                    is AgentApproval -> {
                        // A click follows the approval's link through openLink; a null link or a
                        // type other than document or obligation does nothing.
                        approvalCard(item, Modifier.clickable { openLink(item.link) })
                        // Only pending approvals get buttons; accepted and declined ones show just
                        // their status line.
                        if (item.status == "pending") {
                            // One coroutine per tap sends the decision, records its outcome, then
                            // reloads approvals and the agent summary, so both are refreshed
                            // whether the decision went through or not.
                            ApprovalActions { approve ->
                                scope.launch {
                                    // decide returns true on success, so the flag is cleared on
                                    // success and raised on failure.
                                    decisionFailed.value = !decide(repository, item, approve)
                                    loadApprovals(repository, loading, items, failed)
                                    // fetchAgent receives the agent state, which the hub's tab
                                    // badge reads for its count.
                                    fetchAgent(repository, agent)
                                }
                            }
                        }
                    }
                    is AgentActivity -> activityCard(item, Modifier.clickable { openLink(item.link) })
                    is LetterDocument -> MediaItem(item, Modifier.clickable { selection.value = item.id })
                }
            }
        }
        // Show more appears only on the activity tab and only while the last page gave a cursor; a
        // null nextCursor hides it.
        if (tab == AgentTab.ACTIVITY && cursor.value != null) {
            // Passing cursor.value as after appends: with 20 items shown and a page of 5 returned,
            // the list becomes those 20 followed by the 5, and cursor takes that page's
            // nextCursor.
            Paginator { scope.launch { fetchItems(repository, loading, items, cursor, failed, cursor.value) } }
        }
    }
}

@Composable
private fun AgentSummaryView(summary: AgentSummary?) {
    // A null summary means agent has not been filled yet; the loading text carries the same tag as
    // the list's loading text.
    if (summary == null) {
        Text("Loading…", Modifier.testTag("agent-loading"), color = ColorPalette.muted(), fontSize = 13.sp)
        return
    }
    Column(Modifier.testTag("agent-summary"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(summary.status.text, color = ColorPalette.text(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        SectionHeader("What I keep for you", Modifier.padding(top = 8.dp))
        val counts = summary.counts
        // The same approvalsPending count feeds the hub's tab badge, so both show one number.
        CountRow("Waiting for your answer", counts.approvalsPending, "agent-count-approvals")
        CountRow("Things I remember", counts.memories, "agent-count-memories")
        CountRow("Pictures and files", counts.media, "agent-count-media")
        CountRow("Reminders", counts.reminders, "agent-count-reminders")
        // The whole last-note section, header included, is left out when note is null.
        summary.note?.let { note ->
            SectionHeader("Last note", Modifier.padding(top = 8.dp))
            Text(note.text, Modifier.testTag("agent-note"), color = ColorPalette.text(), fontSize = 15.sp)
        }
    }
}

@Composable
private fun CountRow(label: String, count: Int, tag: String) {
    Row(Modifier.fillMaxWidth().testTag(tag)) {
        // weight(1f) gives the label the free width, which pushes the count to the row's end.
        Text(label, Modifier.weight(1f), color = ColorPalette.text(), fontSize = 15.sp)
        Text(count.toString(), color = ColorPalette.muted(), fontSize = 15.sp)
    }
}

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(text.uppercase(), modifier, color = ColorPalette.sectionLabel(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun EmptyState(title: String, subtitle: String) {
    // All empty and failure messages carry the same agent-empty tag and differ only in their text.
    Column(Modifier.fillMaxWidth().padding(vertical = 24.dp).testTag("agent-empty"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = ColorPalette.text(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = ColorPalette.muted(), fontSize = 14.sp)
    }
}

/** "Show more" under a list that has a next page. */
@Composable
fun Paginator(action: () -> Unit) {
    TextButton(action, Modifier.testTag("agent-more")) { Text("Show more", color = ColorPalette.accent()) }
}

/** The status badge an approval shows. */
fun approvalBadge(approval: AgentApproval): ApprovalBadge = when (approval.status) {
    "pending" -> ApprovalBadge("Waiting for you", "clock", ApprovalTone.WAITING)
    "accepted" -> ApprovalBadge("Approved", "checkmark.circle", ApprovalTone.APPROVED)
    else -> ApprovalBadge("Declined", "xmark.circle", ApprovalTone.DECLINED)
}

@Composable
fun approvalCard(approval: AgentApproval, modifier: Modifier) {
    // approvalBadge shows any status other than pending or accepted as Declined, including an
    // unknown status.
    val badge = approvalBadge(approval)
    // The when is an expression, so it must cover every ApprovalTone to compile.
    val toneColor = when (badge.tone) {
        ApprovalTone.WAITING -> ColorPalette.attention()
        ApprovalTone.APPROVED -> ColorPalette.success()
        ApprovalTone.DECLINED -> ColorPalette.muted()
    }
    // The caller's modifier comes first, so its clickable covers the whole card, padding included.
    Column(
        modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ColorPalette.cardBackground())
            .padding(14.dp).testTag("approval-card"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(approval.text, color = ColorPalette.text(), fontSize = 15.sp)
        // For source "letter" and status pending the line reads "From a letter · Waiting for you";
        // the tag carries the raw status, as in approval-status-pending.
        Text(
            "From a " + approval.source + " · " + badge.label,
            Modifier.testTag("approval-status-" + approval.status),
            color = toneColor,
            fontSize = 13.sp,
        )
    }
}

/** Approve or decline a waiting approval. */
@Composable
fun ApprovalActions(onDecide: (Boolean) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // true means approve and false decline; AgentTabContent passes the value straight on to
        // decide.
        TextButton({ onDecide(true) }, Modifier.testTag("approval-approve")) { Text("Approve", color = ColorPalette.accent()) }
        TextButton({ onDecide(false) }, Modifier.testTag("approval-decline")) { Text("Decline", color = ColorPalette.muted()) }
    }
}

@Composable
fun activityCard(activity: AgentActivity, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(vertical = 6.dp).testTag("activity-card")) {
        Text(activity.title, color = ColorPalette.text(), fontSize = 15.sp)
        activity.detail?.let { Text(it, color = ColorPalette.muted(), fontSize = 13.sp) }
        // take(10) keeps the first ten characters, the date part of a YYYY-MM-DD... timestamp; a
        // shorter string is shown whole.
        Text(activity.at.take(10), color = ColorPalette.muted(), fontSize = 12.sp)
    }
}

@Composable
fun MediaItem(document: LetterDocument, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(vertical = 6.dp).testTag("document-" + document.id)) {
        // letterTypeName wins, then sender; only when both are null does kind choose, and any kind
        // other than "media", null included, gives "Letter".
        val title = document.letterTypeName ?: document.sender ?: if (document.kind == "media") "Picture" else "Letter"
        Text(title, color = ColorPalette.text(), fontSize = 15.sp)
        // The date line is left out when createdAt is null.
        document.createdAt?.let { Text(it.take(10), color = ColorPalette.muted(), fontSize = 12.sp) }
    }
}

/**
 * Loads the agent's activity: the first page when [after] is null (replacing the list), else the
 * page after that cursor (appended). [cursor] takes the next page's cursor; a failure raises
 * [failed] and keeps the list.
 */
suspend fun fetchItems(
    repository: AdaptyRepository,
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    cursor: MutableState<String?>,
    failed: MutableState<Boolean>,
    after: String?,
) = loadInto(loading, items, failed) {
    // This runs inside loadInto, so if the call throws, both items and cursor keep their old
    // values.
    val page = repository.agentActivity(after)
    cursor.value = page.nextCursor
    // For a first load returning 3 items the list becomes those 3; for a later page it is the
    // current list followed by the new items.
    if (after == null) page.items else items.value + page.items
}

// The approvals and documents loaders are StateLoadJob's variants 1 and 2 (that R8-merged job stays
// out of the build: its mixed-feed variant needs app/account/AppScreens.kt).
private suspend fun loadApprovals(
    repository: AdaptyRepository,
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    failed: MutableState<Boolean>,
) = loadInto(loading, items, failed) { repository.approvals().items }

private suspend fun loadDocuments(
    repository: AdaptyRepository,
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    failed: MutableState<Boolean>,
) = loadInto(loading, items, failed) { repository.documents(null) }

/** Replaces [items] with what [fetch] gives; a failure raises [failed] and keeps the list. */
private suspend fun loadInto(
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    failed: MutableState<Boolean>,
    fetch: suspend () -> List<Any>,
) {
    // loading goes true before the fetch and false in finally, so it is reset after success,
    // failure and cancellation alike.
    loading.value = true
    try {
        // items is assigned only when fetch returns; a throw skips this line and the old list
        // stays.
        items.value = fetch()
        // A later success clears an earlier failure.
        failed.value = false
    } catch (e: CancellationException) {
        // Rethrown so a cancelled effect or scope stops the coroutine rather than showing up as a
        // load failure.
        throw e
    } catch (e: Exception) {
        failed.value = true
    } finally {
        loading.value = false
    }
}

/** Sends the decision; false when it did not go through (no connection, or already decided elsewhere). */
private suspend fun decide(repository: AdaptyRepository, approval: AgentApproval, approve: Boolean): Boolean {
    // Any exception other than cancellation becomes false, and the caller shows one generic retry
    // message for all of them.
    try {
        repository.decideApproval(approval.id, approve)
        return true
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a tab that is left does not count as a failed decision.
        throw e
    } catch (e: Exception) {
        return false
    }
}
