/*
 * Supplies the Me tab's composables, text helpers and suspend loaders: the hub, appearance,
 * activity, knows, pause, export, reminders and memory screens. Apart from the memory screen,
 * which remembers its own state, the screens take MutableState holders from their caller. They
 * read those holders to choose what to draw and write them from click handlers. Loaders launched
 * in the caller's CoroutineScope fill the holders from repo calls. loadMeCopy, refreshExportJob
 * and loadMemory rethrow CancellationException, so a cancelled scope stops the work and is not
 * treated as a failed load. Navigation goes through MeRouteAction with a numeric code, and outside
 * screens open through ResetActions or system settings intents.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.ActivityNotFoundException
import android.app.NotificationManager
import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.LinkButton
import app.models.ActivityEvent
import app.models.ExportJob
import app.models.KnownFact
import app.models.Knows
import app.models.MeCopy
import app.models.Memory
import app.models.MemoryState
import app.models.Person
import app.models.RetentionItem
import app.models.UpcomingReminder
import app.onboarding.Route
import app.onboarding3.Notice
import app.onboarding3.ReminderTime
import app.repository.AdaptyRepository
import app.screens2.MeRouteAction
import app.screens2.PermissionStatus
import app.session.ResetActions
import app.session.TabNavigator
import app.session.secondaryIcon
import app.theme.AppearanceState
import app.theme.ColorPalette
import app.theme.ThemeMode
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.account.titledSection as ScreenContentWrapper
import app.account.optionGroup as ListSection
import app.account.infoCard as ProgressBox
import app.account.MeContentBlock as MeCopyRowBlock

// The Me tab's own composables and helpers that the app calls in app/account/AppScreens.kt and
// MeContent.kt but keeps under no name of their own, written from those callers and from the
// lowered rows (AccountHubContent, MeSectionContent, SupportContent, ScreenContent,
// ExportRequestContent, ExportAskContent, MultiScreenContent, PauseDialogLambda kind 8,
// ScreenLambda's knows row, ComposeLambdas kind 0, ScreenContentLambda kinds 14–15).

/** Text helpers of the Me screens. */
object TextFormat {
    /** Route keys as the onboarding names them, e.g. "hsm" → "Highly skilled migrant". */
    val routeNames: Map<String, String> = Route.entries.associate { it.key to it.label() }

    /**
     * Splits on single spaces only, so repeated spaces leave empty words that stay empty. Each
     * word gets its first character upper-cased and the rest is left as is, e.g. "host family" →
     * "Host Family".
     */
    fun titleCase(text: String): String = text.split(" ").joinToString(" ") { it.replaceFirstChar(Char::uppercase) }

    /**
     * Delegates to formatTime, so the output format is whatever that helper produces for the hour
     * and minute.
     */
    fun time(hour: Int, minute: Int): String = formatTime(hour, minute)
}

/** The knows screen's retract text colour (MeContentBlock 13). */
val retractColor: Color get() = ColorPalette.danger()

/** A section of MeContent: an optional header over its rows in one card. */
@Composable
fun MeSection(header: (@Composable () -> Unit)? = null, rows: List<@Composable () -> Unit>) {
    // Forwards to optionGroup, which is imported under the alias ListSection; a null header is
    // passed through unchanged.
    ListSection(header = header, items = rows)
}

/** MeContent's copy rows, by the block each of its places shows. */
@Composable
fun MeCopyRow(copy: MeCopy, index: Int) {
    // Maps each caller position to a MeContentBlock block number. Any index outside 1–6, including
    // 0 and negatives, falls to block 1. Position 4 alone shows a plain label with the
    // account_delete_kept copy instead of a block.
    when (index) {
        1 -> MeCopyRowBlock(copy, 5)   // deleting failed: the offline note
        2 -> MeCopyRowBlock(copy, 3)   // intro
        3 -> MeCopyRowBlock(copy, 4)   // an export is pending: export first
        4 -> label(copy.lookup("account_delete_kept"))
        5 -> MeCopyRowBlock(copy, 2)   // survives backups
        6 -> MeCopyRowBlock(copy, 6)   // survives the request
        else -> MeCopyRowBlock(copy, 1) // deleted: in progress
    }
}

/** The delete screen's "export first" row: AccountHubContent variant 0 (MeRouteAction 7, me/export). */
@Composable
fun MeNavigationRow(copy: MeCopy, navigator: TabNavigator) {
    // Keyed on the navigator, so the action object is rebuilt only when a different TabNavigator
    // arrives, not on every recomposition.
    val action = remember(navigator) { MeRouteAction(navigator, 7) }
    titleWithAction(copy.lookup("account_delete_export_first_action"), "delete-export-open") { action.invoke() }
}

/** Skips the pending export, which lets the deletion go ahead. */
@Composable
fun MeExportRow(copy: MeCopy, skipped: MutableState<Boolean>) {
    // Only ever sets the flag to true. Nothing in this row clears it, so resetting it is up to
    // whoever owns the state.
    selectableRow(copy.lookup("account_delete_export_skip"), "delete-export-skip") { skipped.value = true }
}

/**
 * The press-and-hold delete control (DragGestureHandler, ReminderSemantics): a 2 s hold, or the
 * accessibility click, runs the deletion (ReminderTimeJob → runAccountDeletion).
 */
@Composable
fun RemindersRow(
    enabled: Boolean,
    scope: CoroutineScope,
    repo: AdaptyRepository,
    confirmShown: MutableState<Boolean>,
    deleted: MutableState<Boolean>,
    deleting: MutableState<Boolean>,
    progress: MutableFloatState,
    failed: MutableState<Boolean>,
    copy: MeCopy,
) {
    // Neither object is remembered, so both are rebuilt on each recomposition. Both receive the
    // same state holders, which lets the touch path and the accessibility path share deleting,
    // deleted, failed and progress.
    val hold = ReminderRefreshJob(enabled, scope, confirmShown, progress, repo, deleting, deleted, failed)
    val semantics = ReminderSemantics(deleting, deleted, confirmShown, failed, progress, repo, scope, enabled)
    // pointerInput is keyed on enabled, so its gesture coroutine restarts with a fresh hold
    // handler when enabled changes. Each press hands its PressGestureScope to hold.run.
    Row(
        Modifier
            .fillMaxWidth()
            .pointerInput(enabled) { detectTapGestures(onPress = { hold.run(this) }) }
            .semantics { semantics.applySemantics(this) }
            .testTag("delete-hold")
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        val text = if (deleting.value) copy.lookup("account_delete_deleting") else copy.lookup("account_delete_hold")
        // The colour depends only on enabled, while the text depends only on deleting. A disabled
        // row therefore still shows the hold or deleting copy, in the disabled colour.
        Text(text, color = if (enabled) chipColor else ColorPalette.textDisabled(), fontWeight = FontWeight.SemiBold)
    }
}

/** A retention item (MultiScreenContent 1): its text in a centred column. */
@Composable
fun RetentionRow(item: RetentionItem) {
    // The test tag is "retention-" plus the item key, e.g. key "letters" gives
    // "retention-letters".
    centeredColumn(Modifier.testTag("retention-" + item.key)) {
        Text(item.text, color = ColorPalette.textPrimary(), fontSize = 15.sp, lineHeight = 21.sp)
    }
}

/**
 * Shows MeContentBlock block 16 of the copy and nothing else.
 */
@Composable
fun RetentionBody(copy: MeCopy) {
    MeCopyRowBlock(copy, 16)
}

// ---- the hub ------------------------------------------------------------------------------------

/**
 * The hub's sections, in the order the lowered hub lays them out (app/screens2/MemoryScreenContent.kt,
 * its else variant): who this is (summary over the sign-in line); knows and activity over the knows
 * intro; privacy; offline, memory and reminders; appearance and replaying the welcome; export and
 * retention; the privacy notice and support (SupportContent 1, 2); pause, delete and signing out.
 * The rows are AccountHubContent's (copy keys, tags, MeRouteAction codes) and MeSectionContent's.
 */
@Composable
fun HubContent(
    copy: MeCopy,
    summary: String,
    signIn: String,
    navigator: TabNavigator,
    notice: MutableState<Notice?>,
    context: Context,
    scope: CoroutineScope,
    repo: AdaptyRepository,
) {
    // Returns a row as a lambda instead of drawing it, so ListSection composes it later. The
    // MeRouteAction is remembered per navigator inside that lambda, and code picks the route.
    // color defaults to the primary text colour; the delete row passes chipColor.
    fun row(title: String, tag: String, code: Int, color: Color = ColorPalette.primaryText()): @Composable () -> Unit = {
        val action = remember(navigator) { MeRouteAction(navigator, code) }
        titleWithAction(title, tag, color) { action.invoke() }
    }
    // The explicit composable lambda type is needed because a bare lambda literal in listOf would
    // not be inferred as @Composable. The summary line shows only when it is non-empty; the
    // sign-in line always shows, even when empty.
    ListSection(items = listOf<@Composable () -> Unit> {
        centeredColumn(Modifier.testTag("me-who")) {
            if (summary.isNotEmpty()) {
                Text(summary, color = ColorPalette.text(), fontSize = 15.5.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
            }
            Text(signIn, color = ColorPalette.secondaryText(), fontSize = 13.sp, lineHeight = 18.sp)
        }
    })
    // Section labels and row titles here mix copy.lookup keys with fixed English strings. Only the
    // looked-up ones change with the loaded copy.
    ListSection(label = copy.lookup("knows_intro"), items = listOf(
        row(copy.lookup("hub_knows"), "me-knows", 8),
        row(copy.lookup("hub_activity"), "me-activity", 13),
    ))
    ListSection(label = "Which kinds of letter Lettra may read, and how to stop it.", items = listOf(
        row(copy.lookup("hub_privacy"), "me-privacy", 17),
    ))
    // Three navigation rows in one card. Codes 10, 14 and 16 are passed to MeRouteAction, which
    // picks each route.
    ListSection(items = listOf(
        row(copy.lookup("hub_offline"), "me-offline", 10),
        row("What Lumora remembers", "me-memory", 14),
        row(copy.lookup("hub_reminders"), "me-reminders", 16),
    ))
    // A navigation row and a plain selectable row share this section, which is why the list is
    // typed explicitly.
    ListSection(items = listOf<@Composable () -> Unit>(
        row("Appearance", "me-appearance", 18),
        {
            // The welcome's words again, in the hub's notice dialog.
            selectableRow("Replay the welcome", "me-replay-welcome") {
                // Only writes the notice holder. No route changes and nothing is stored, so the
                // welcome can be replayed any number of times.
                notice.value = Notice(
                    "Hoi! I'm Adapty.",
                    "I'm your companion for a new life in the Netherlands, from the first paperwork to the day it feels like home.",
                )
            }
        },
    ))
    // The retention title is read from copy.retention directly, not through lookup.
    ListSection(items = listOf(
        row(copy.lookup("hub_export"), "me-export", 12),
        row(copy.retention.title, "me-retention", 11),
    ))
    ListSection(items = listOf<@Composable () -> Unit>(
        {
            // Remembered per Context, so a new Context builds a new ResetActions.
            val open = remember(context) { ResetActions(context, 5) }
            selectableRow("Privacy notice", "me-privacy-notice") { open.invoke() }
        },
        {
            val mail = remember(context) { ResetActions(context, 6) }
            // Support uses tagChip rather than selectableRow, so its colour is set on the inner
            // Text.
            tagChip("me-support", onClick = { mail.invoke() }) {
                Text("Contact support", color = ColorPalette.primaryText())
            }
        },
    ))
    // Signing out launches repo.logout in the caller's scope, so it can be cancelled with that
    // scope. The row itself gives no progress or error feedback.
    ListSection(label = "Your case stays on the server. Signing in again brings it back.", items = listOf<@Composable () -> Unit>(
        row(copy.lookup("hub_pause"), "me-pause", 15),
        row(copy.lookup("hub_delete"), "me-delete", 9, chipColor),
        { selectableRow("Sign out", "me-sign-out", chipColor) { scope.launch { repo.logout() } } },
    ))
}

// ---- appearance ----------------------------------------------------------------------------------

/**
 * The appearance section (ScreenContent kind 2): the System / Light / Dark picker (ScreenContent
 * kinds 0–1 in SupportContent's centred column) over its footnote. A choice sets the app's
 * appearance and stores its key (the app branch of app/chat/DispatchAction.kt kind 13).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppearanceContent(context: Context) {
    // The footnote is the section's label, and the picker is the section's single row.
    ListSection(label = "System follows your phone's light or dark mode.", items = listOf<@Composable () -> Unit> {
        centeredColumn {
            // There is one segmented button per ThemeMode entry, in declaration order. The index
            // and entries.size give each button its segment shape. The when below is exhaustive
            // over ThemeMode, so a new mode will not compile until it gets a label.
            SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().testTag("appearance-picker")) {
                // A click writes the in-memory appearance first, so the UI switches at once. It
                // then stores the mode key with apply(), which writes asynchronously; mode 0 is
                // MODE_PRIVATE. Selection compares with ===, which for enum entries is the same as
                // equality.
                ThemeMode.entries.forEachIndexed { index, appearance ->
                    SegmentedButton(
                        selected = AppearanceState.current.value === appearance,
                        onClick = {
                            AppearanceState.current.value = appearance
                            context.getSharedPreferences("nl.adapty.app.appearance", 0).edit()
                                .putString("adapty.appearance", appearance.key).apply()
                        },
                        shape = SegmentedButtonDefaults.itemShape(index, ThemeMode.entries.size),
                        modifier = Modifier.testTag("appearance-" + appearance.key),
                    ) {
                        Text(
                            when (appearance) {
                                // Auto is labelled "System", matching the footnote's wording.
                                ThemeMode.Auto -> "System"
                                ThemeMode.Light -> "Light"
                                ThemeMode.Dark -> "Dark"
                            }
                        )
                    }
                }
            }
        }
    })
}

// ---- activity ------------------------------------------------------------------------------------

@Composable
fun ActivityContent(
    copy: MeCopy,
    loading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    failed: MutableState<Boolean>,
    reload: MutableIntState,
    cursor: MutableState<String?>,
    scope: CoroutineScope,
    repo: AdaptyRepository,
    loadingMore: MutableState<Boolean>,
) {
    // The header block shows in every state, above the spinner, the error or the list.
    MeCopyRowBlock(copy, 0)
    // Order matters. Loading wins over everything. The full failure view shows only when nothing
    // is loaded, so a failed next-page load keeps the existing list on screen.
    when {
        loading.value -> ProgressBox("activity-loading")
        // Retry only increments reload; the reload happens wherever that counter is observed.
        failed.value && items.value.isEmpty() -> showKnowsFailed { reload.intValue++ }
        else -> {
            // Items are held as List<Any> and each one is cast to ActivityEvent, so every element
            // must be an ActivityEvent or composition throws ClassCastException.
            ListSection(items = items.value.map<Any, @Composable () -> Unit> { event -> { ActivityRow(event as ActivityEvent) } })
            // Another page exists while the server hands back a cursor.
            if (cursor.value != null) {
                // loadingMore is set true before the launch, which swaps the button for a spinner.
                // A second tap cannot start another page load while the flag stays set. The flag,
                // cursor and items are all handed to loadDataInto.
                if (loadingMore.value) {
                    ProgressBox("activity-loading-more")
                } else {
                    LinkButton("Show earlier", "activity-more", ColorPalette.textPrimary()) {
                        loadingMore.value = true
                        scope.launch { loadDataInto(loadingMore, failed, repo, cursor, items, false) }
                    }
                }
            }
        }
    }
}

@Composable
fun ActivityRow(event: ActivityEvent) {
    centeredColumn(Modifier.testTag("activity-row")) {
        // Falls back to the event key when the event has no sentence.
        Text(event.sentence ?: event.key, color = ColorPalette.textPrimary(), fontSize = 15.sp, lineHeight = 21.sp)
        Text(shortInstant(event.at), color = ColorPalette.secondaryText(), fontSize = 12.5.sp)
    }
}

/**
 * Parses the text with Instant.parse, which needs an ISO-8601 instant. It formats the result in
 * the device's zone as day, abbreviated month and 24-hour time; the month name follows the default
 * locale. Any parse or format failure returns the input unchanged.
 */
private fun shortInstant(at: String): String =
    runCatching {
        DateTimeFormatter.ofPattern("d MMM, HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(at))
    }.getOrDefault(at)

// ---- knows ---------------------------------------------------------------------------------------

@Composable
fun KnowsContent(
    copy: MeCopy,
    knows: MutableState<Knows?>,
    editing: MutableState<KnownFact?>,
    failed: MutableState<Boolean>,
    reload: MutableIntState,
) {
    // Read once into a local so the null check and the smart cast in the else branch see the same
    // value.
    val value = knows.value
    // A failure shows even when facts were loaded before. Only without a failure is a null value
    // treated as still loading. A tapped fact is written to editing.
    when {
        failed.value -> showKnowsFailed { reload.intValue++ }
        value == null -> ProgressBox("knows-loading")
        else -> showReminderGroups(value, copy) { editing.value = it }
    }
}

@Composable
fun KnowsIntro(copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 14) }
}

@Composable
fun PersonHeader(person: Person, copy: MeCopy) {
    // The "self" relation uses the knows_you copy, or "You" when the lookup is empty. Other
    // relations swap underscores for spaces and are title-cased, e.g. "host_family" → "Host
    // Family".
    label(
        if (person.relation == "self") copy.lookup("knows_you").ifEmpty { "You" } else TextFormat.titleCase(person.relation.replace("_", " ")),
        Modifier.padding(start = 16.dp),
    )
}

/** One known fact (ScreenLambda's knows row): its sentence, then the retract link. */
@Composable
fun FactRow(fact: KnownFact, copy: MeCopy, onRetract: (KnownFact) -> Unit) {
    centeredColumn {
        // Falls back to the fact's key when it has no sentence. The retract link hands the whole
        // fact to onRetract.
        Text(fact.sentence ?: fact.key, Modifier.testTag("knows-fact"), color = ColorPalette.textPrimary(), fontSize = 15.sp, lineHeight = 21.sp)
        Text(
            copy.lookup("knows_retract"),
            Modifier.clickable { onRetract(fact) }.testTag("knows-retract").padding(vertical = 2.dp),
            color = retractColor,
            fontSize = 13.sp,
        )
    }
}

/** MultiScreenContent 0: the fact's sentence. */
@Composable
fun FactText(fact: KnownFact) {
    // Unlike FactRow, a missing sentence shows as empty text rather than the key.
    Text(fact.sentence ?: "", color = ColorPalette.textColor(), fontSize = 15.sp, lineHeight = 21.sp)
}

@Composable
fun KnowsDialogTitle(copy: MeCopy) {
    Text(copy.lookup("knows_retract_title"))
}

@Composable
fun DialogCancelButton(editing: MutableState<KnownFact?>) {
    // Cancel only clears editing; no request is sent.
    TextButton(onClick = { editing.value = null }, modifier = Modifier.testTag("knows-retract-cancel")) { Text("Cancel") }
}

/** Retracts the fact (PATCH facts/{id}), closes the dialog and loads the facts again. */
@Composable
fun ForgetFactButton(
    scope: CoroutineScope,
    repo: AdaptyRepository,
    fact: KnownFact,
    editing: MutableState<KnownFact?>,
    failed: MutableState<Boolean>,
    knows: MutableState<Knows?>,
    copy: MeCopy,
) {
    TextButton(
        onClick = {
            scope.launch {
                // retractFact reports success as a Boolean. The dialog closes either way. Success
                // reloads the facts through loadKnows, and failure sets failed, which KnowsContent
                // shows instead of the list.
                val ok = repo.retractFact(fact.id)
                // Cleared before the reload, so the dialog is gone while loadKnows runs.
                editing.value = null
                if (ok) loadKnows(failed, knows, repo) else failed.value = true
            }
        },
        modifier = Modifier.testTag("knows-retract-confirm"),
    ) { MeCopyRowBlock(copy, 13) }
}

// ---- pause ---------------------------------------------------------------------------------------

/** The pause detail, then the confirm row (PauseDialogLambda kind 8), or once paused the done note. */
@Composable
fun PauseContent(copy: MeCopy, scope: CoroutineScope, repo: AdaptyRepository, paused: MutableState<Boolean>) {
    centeredColumn { MeCopyRowBlock(copy, 17) }
    ListSection(items = listOf<@Composable () -> Unit> {
        if (paused.value) {
            centeredColumn { MeCopyRowBlock(copy, 15) }
        } else {
            selectableRow(copy.lookup("pause_confirm"), "pause-confirm") {
                // paused turns true only when pause() returns true. A false result leaves the
                // confirm row in place with no message, so it can be pressed again.
                scope.launch { if (repo.pause()) paused.value = true }
            }
        }
    })
}

// ---- export --------------------------------------------------------------------------------------

/** The export screen: the choice while no export runs, otherwise its status. */
@Composable
fun ChoiceScreenContent(state: AccountDeleteViewModel, copy: MeCopy, scope: CoroutineScope) {
    // The navigator comes from secondaryIcon.current, read during composition, and is used only by
    // the status screen's done action.
    val navigator = secondaryIcon.current
    val status = state.status.value
    // A null status shows the choice form. Any status shows the status screen, whose done action
    // pops back.
    if (status == null) {
        showChoiceScreen(state, copy) { scope.launch { state.deleteAccount(scope) } }
    } else {
        showStatusScreen(status, state, copy) { navigator.popBack() }
    }
    // The error text shows under either view whenever errorMessage is set.
    state.errorMessage.value?.let { Text(it, Modifier.testTag("export-error"), color = ColorPalette.danger()) }
}

@Composable
fun ChoiceItem(options: List<Pair<String, String>>, state: AccountDeleteViewModel) {
    Column {
        for ((key, text) in options) {
            // Tapping a chip stores its key in dataInput. A check mark shows on each chip whose
            // key equals the current selection.
            tagChip("export-choice-" + key, onClick = { state.dataInput.value = key }) {
                Text(text, Modifier.weight(1f), color = ColorPalette.primaryText())
                if (state.dataInput.value == key) Text("✓", color = ColorPalette.accent())
            }
        }
    }
}

@Composable
fun ChoiceHeader(state: AccountDeleteViewModel, copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 8) }
}

@Composable
fun ChoiceExtra(copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 7) }
}

/** ExportRequestContent variant 0: the request row, disabled while a request is pending. */
@Composable
fun ChoiceFooter(copy: MeCopy, state: AccountDeleteViewModel, onRequest: () -> Unit) {
    // A missing "title" entry in the exports map gives an empty title instead of failing. checked
    // is the inverse of pending.
    selectableRow(copy.exports["title"] ?: "", "export-request", accent = true, checked = !state.pending.value, onClick = onRequest)
}

/** ExportAskContent variant 1: ask for a new export (the status is cleared, the choice shows again). */
@Composable
fun ExportChoice(copy: MeCopy, state: AccountDeleteViewModel) {
    // Clearing status is enough, because ChoiceScreenContent shows the choice whenever status is
    // null.
    selectableRow(copy.exports["ask_again"] ?: "", "export-ask-again") { state.status.value = null }
}

@Composable
fun ExportReady(copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 9) }
}

@Composable
fun ExportPreparing(copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 11) }
}

@Composable
fun ExportDone(copy: MeCopy, onDone: () -> Unit) {
    // Falls back to "Done" when the exports map has no "done" entry.
    selectableRow(copy.exports["done"] ?: "Done", "export-done", onClick = onDone)
}

@Composable
fun ExportFailed(copy: MeCopy) {
    centeredColumn { MeCopyRowBlock(copy, 12) }
}

@Composable
fun ExportProgress(status: ExportJob, copy: MeCopy) {
    // The tag includes the job's status value, e.g. status "running" gives
    // "export-status-running". It shows the same block 11 as ExportPreparing, with a progress box
    // below.
    centeredColumn(Modifier.testTag("export-status-" + status.status)) {
        MeCopyRowBlock(copy, 11)
    }
    ProgressBox("export-progress")
}

// ---- reminders -----------------------------------------------------------------------------------

/** ComposeLambdas kind 0: the reminders screen's title. */
@Composable
fun RemindersTitle() {
    Text(
        "Reminders",
        Modifier.padding(horizontal = 52.dp),
        color = ColorPalette.text(),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

/** ScreenContentLambda kind 15: how the next reminder looks on the lock screen. */
@Composable
fun LockScreenSection(upcoming: MutableState<List<UpcomingReminder>?>) {
    // Only the first upcoming reminder is used. When the list is null or empty, or the reminder
    // lacks a push, fixed sample text fills in each missing line on its own.
    val next = upcoming.value?.firstOrNull()
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.surface())
            .padding(14.dp).testTag("lock-screen-preview"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(next?.push?.title ?: "Register at the municipality", color = ColorPalette.textPrimary(), fontWeight = FontWeight.SemiBold)
        Text(next?.push?.body ?: "Your appointment is due in 3 days.", color = ColorPalette.secondaryText(), fontSize = 14.sp)
        // The time line runs fireAt through shortInstant, so an unparsable value shows raw. With
        // no reminder it shows 09:00.
        Text(next?.let { shortInstant(it.fireAt) } ?: "09:00", color = ColorPalette.secondaryText(), fontSize = 12.sp)
    }
}

@Composable
fun ToastBanner(toast: MutableState<String?>) {
    // Returns before composing anything while no toast is set.
    val text = toast.value ?: return
    // Keyed on the text, so a new message restarts the 2.5 s timer. Setting the same text again
    // while it shows does not restart the timer.
    LaunchedEffect(text) {
        delay(2500)
        // If the banner leaves composition before the delay ends, the effect is cancelled and the
        // toast holder stays set.
        toast.value = null
    }
    Text(
        text,
        Modifier.clip(RoundedCornerShape(20.dp)).background(ColorPalette.toastBackground())
            .padding(horizontal = 16.dp, vertical = 10.dp).testTag("reminders-toast"),
        color = Color.White,
    )
}

@Composable
fun ZoneMenuItems(zones: List<String>, onZone: (String) -> Unit) {
    for (zone in zones) {
        // Each item passes its zone string unchanged to onZone, and its tag is "zone-" plus that
        // string. Nothing here closes the menu.
        DropdownMenuItem(text = { Text(zone) }, onClick = { onZone(zone) }, modifier = Modifier.testTag("zone-$zone"))
    }
}

@Composable
fun ConfirmTimeButton(confirm: () -> Unit) {
    TextButton(onClick = confirm, modifier = Modifier.testTag("time-done")) { Text("Done") }
}

// ---- loaders -------------------------------------------------------------------------------------

suspend fun loadMeCopy(repo: AdaptyRepository, failed: MutableState<Boolean>, copy: MutableState<MeCopy?>) {
    // failed is cleared before the request, so a retry starts without a stale error. On failure,
    // copy becomes null and any copy loaded earlier is dropped.
    failed.value = false
    copy.value = try {
        repo.appCopy()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failed.value = true
        null
    }
}

/** The delete screen's pending export: the newest one that is not finished, if any. */
suspend fun refreshExportJob(repo: AdaptyRepository, job: MutableState<ExportJob?>) {
    job.value = try {
        // Takes the first job that is not terminal, in the order exports() returns. Any error
        // other than cancellation leaves null, the same as having no pending job.
        repo.exports().firstOrNull { !it.isTerminal }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}

/** The permission, the saved window (else the current time in the device zone) and what is coming up. */
suspend fun loadReminderSettings(
    context: Context,
    repo: AdaptyRepository,
    permission: MutableState<PermissionStatus>,
    start: MutableState<Pair<Int, Int>>,
    end: MutableState<Pair<Int, Int>>,
    zone: MutableState<String>,
    upcoming: MutableState<List<UpcomingReminder>?>,
    loaded: MutableState<Boolean>,
) {
    // The permission is read first and synchronously, before any repo call. Nothing here catches
    // exceptions, so a failing currentCase or reminders call propagates and loaded stays false.
    refreshPermission(context, permission)
    // With no case, account or window, start, end and zone keep whatever the caller set. An
    // unparsable start or end keeps its old value while the other still applies. The zone is
    // always taken from the window.
    repo.currentCase()?.account?.reminderWindow?.let { window ->
        parseTime(window.start)?.let { start.value = it }
        parseTime(window.end)?.let { end.value = it }
        zone.value = window.tz
    }
    upcoming.value = repo.reminders()
    // Set last, only after both repo calls have returned.
    loaded.value = true
}

/** Reads the notification permission the way PushManager does (the system setting, and the stored answer). */
fun refreshPermission(context: Context, permission: MutableState<PermissionStatus>) {
    // Comparing with true treats a missing NotificationManager as not enabled.
    val enabled = context.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
    val answer = context.getSharedPreferences("nl.adapty.app.push", 0).getString("permission_answer", null)
    // The system setting wins: when notifications are enabled the result is AUTHORIZED, whatever
    // was stored. Otherwise only the exact string "denied" gives DENIED, and a missing or other
    // answer gives NOT_DETERMINED.
    permission.value = when {
        enabled -> PermissionStatus.AUTHORIZED
        answer == "denied" -> PermissionStatus.DENIED
        else -> PermissionStatus.NOT_DETERMINED
    }
}

/**
 * After a refusal the system no longer asks, so the notification settings open (the app branch of
 * app/dispatch2/DispatchLambda.kt kind 14); otherwise the system prompt is launched.
 */
fun askForReminders(launcher: ActivityResultLauncher<String>, permission: MutableState<PermissionStatus>, context: Context) {
    if (permission.value == PermissionStatus.DENIED) {
        // The action and extra are the platform's Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE values, written out as strings. FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity Context start the screen.
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When that settings screen is missing, falls back to this package's app details page.
            // If that also fails, nothing happens.
            val fallback = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(fallback)
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    } else {
        // The answer arrives through the launcher's result callback, registered elsewhere. This
        // function does not update permission itself.
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

// ---- memory --------------------------------------------------------------------------------------

/**
 * me/memory: what the assistant remembers (the memory list of app/screens2/MemoryScreenContent.kt,
 * variant 1): loading, else failed with a retry, else the memories (or the empty or off note), and
 * the history below whichever shows. A tapped memory opens its delete link.
 */
@Composable
fun showMemoryScreen(copy: MeCopy, onBack: () -> Unit) {
    val repo = secondaryIcon.current.appState
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val loading = remember { androidx.compose.runtime.mutableStateOf(true) }
    val failed = remember { androidx.compose.runtime.mutableStateOf(false) }
    val memoryState = remember { androidx.compose.runtime.mutableStateOf<MemoryState?>(null) }
    // Holds the id of the one memory whose delete link shows. Opening another memory replaces it,
    // and nothing here closes it.
    val expanded = remember { androidx.compose.runtime.mutableStateOf<java.util.UUID?>(null) }
    // Keyed on Unit, so this loads once each time the screen enters composition. loading starts
    // true, so the spinner shows before the first result.
    LaunchedEffect(Unit) { loadMemory(repo, loading, failed, memoryState) }
    ScreenContentWrapper(title = "What Lumora remembers", screen_id = "screen-memory", onBack = onBack) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val current = memoryState.value
            // Order matters: loading, then failed, then the memories only when remembering is on.
            // A loaded state with remembering off, or no state at all, shows the off note.
            when {
                loading.value -> ProgressBox("memory-loading")
                failed.value -> {
                    Text(copy.lookup("memory_failed"), Modifier.testTag("memory-failed"), color = ColorPalette.textPrimary(), fontSize = 15.sp, lineHeight = 21.sp)
                    LinkButton(copy.lookup("retry").ifEmpty { "Try again" }, "memory-retry", ColorPalette.textPrimary()) {
                        // Retry leaves loading false. Once loadMemory clears failed at its start,
                        // the body shows whatever state is held until the request ends.
                        scope.launch { loadMemory(repo, loading, failed, memoryState) }
                    }
                }
                current != null && current.remembering -> {
                    if (current.memories.isEmpty()) {
                        Text(copy.lookup("memory_empty"), Modifier.testTag("memory-empty"), color = ColorPalette.textSecondary(), fontSize = 15.sp, lineHeight = 21.sp)
                    } else {
                        ListSection(items = current.memories.map<Memory, @Composable () -> Unit> { memory ->
                            { MemoryRow(memory, copy, expanded.value == memory.id, { expanded.value = memory.id }) {
                                scope.launch {
                                    // After a successful delete the whole state is reloaded rather
                                    // than the row being removed locally. A false result sets
                                    // failed, which replaces the list with the retry text.
                                    if (repo.deleteMemory(memory.id)) loadMemory(repo, loading, failed, memoryState) else failed.value = true
                                }
                            } }
                        })
                    }
                }
                else -> Text(copy.lookup("memory_off"), Modifier.testTag("memory-off"), color = ColorPalette.textSecondary(), fontSize = 15.sp, lineHeight = 21.sp)
            }
            // A null state counts as having no history.
            val history = current?.history ?: emptyList()
            if (history.isNotEmpty()) {
                Text(copy.lookup("memory_history"), Modifier.padding(top = 8.dp).testTag("memory-history"), color = ColorPalette.textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                for (event in history) {
                    Row(Modifier.fillMaxWidth().testTag("memory-history-row")) {
                        // The template key is shown with underscores turned into spaces, not
                        // looked up in the copy.
                        Text(event.templateKey.replace("_", " "), Modifier.weight(1f), color = ColorPalette.textPrimary())
                        // The timestamp is turned into a string and parsed back by shortInstant,
                        // so text that is not an ISO instant shows raw.
                        Text(shortInstant(event.at.toString()), Modifier.padding(start = 8.dp), color = ColorPalette.textSecondary())
                    }
                }
            }
        }
    }
}

@Composable
fun MemoryRow(memory: Memory, copy: MeCopy, open: Boolean, onOpen: () -> Unit, onDelete: () -> Unit) {
    // A tap anywhere on the row opens it. The delete link is a nested clickable, so a tap on it
    // runs onDelete.
    centeredColumn(Modifier.clickable(onClick = onOpen).testTag("memory-row")) {
        Text(memory.preview, color = ColorPalette.textPrimary(), fontSize = 15.sp, lineHeight = 21.sp)
        if (open) {
            Text(
                copy.lookup("memory_delete").ifEmpty { "Delete" },
                Modifier.clickable(onClick = onDelete).testTag("memory-delete").padding(vertical = 2.dp),
                color = retractColor,
                fontSize = 13.sp,
            )
        }
    }
}

/** The loading flag is raised only while this runs; a failure keeps the last state. */
suspend fun loadMemory(
    repo: AdaptyRepository,
    loading: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    state: MutableState<MemoryState?>,
) {
    // Cleared first, so the screen leaves the failure view while the request runs. On error, state
    // keeps its previous value.
    failed.value = false
    try {
        state.value = repo.memory()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failed.value = true
    }
    // Lowered after success or failure. A cancellation skips this line because the exception is
    // rethrown. This function never sets loading true, so a caller that wants the spinner must
    // raise it first.
    loading.value = false
}
