/*
 * Compose screens for the account area: the activity feed, appearance, export and delete choices,
 * account deletion, known facts, the hub, pause, reminders and retention. Routes and the Me tab
 * wrap each screen in showWithMeCopy, which loads the MeCopy text first and only then composes the
 * screen with it. Each screen keeps its state in remembered MutableState holders. It passes those
 * holders to content composables and to suspend helpers such as loadDataInto, loadKnows and
 * runAccountDeletion, which write results back so the next recomposition shows them. Retry works
 * by bumping an int counter that keys a LaunchedEffect, which runs the load again.
 */
package app.account

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.session.secondaryIcon as LocalNavigator
import app.session.primaryIcon as LocalRepository
import app.onboarding3.Notice
import app.repository.AdaptyRepository as Repository
import app.theme.Dimens
import app.theme.ColorPalette as Palette
import java.time.LocalTime
import java.time.ZoneId
import app.codec.Header as BackBar
import app.codec.IconCatalog
import app.codec.LinkButton
import kotlin.coroutines.cancellation.CancellationException
import app.models.ExportJob
import app.models.KnownFact as Fact
import app.models.Knows
import app.models.MeCopy
import app.models.UpcomingReminder as Reminder
import app.startup.ReferenceData
import app.screens2.PermissionStatus
import app.screens2.rememberPermissionLauncher
import app.chat.PillButton
import app.onboarding3.NoticeDialog
import app.onboarding3.ReminderRow
import app.onboarding3.ReminderTime as ReminderWindow
import app.account.titledSection as ScreenContentWrapper
import app.account.optionGroup as ListSection
import app.account.infoCard as ProgressBox
import app.account.Reminders31Screen as WindowSection

/**
 * Paged activity feed. The holders below are shared with ActivityContent, which renders them and
 * can request more pages or a retry through the same cursor, items and reload state.
 */
@Composable
fun showActivityScreen(copy: MeCopy, onBack: () -> Unit) {
    val repo = LocalRepository.current
    val scope = rememberCoroutineScope()
    // Events of any type, in page order. A reset load replaces this list and a later page is
    // appended to it.
    val items = remember { mutableStateOf<List<Any>>(emptyList()) }
    // Cursor for the next page. It is null before the first load and again whenever a result
    // carries no next page.
    val cursor = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(true) }
    val failed = remember { mutableStateOf(false) }
    // Counter that keys the load effect. Incrementing it re-runs the first-page load.
    val reload = remember { mutableIntStateOf(0) }
    val loadingMore = remember { mutableStateOf(false) }
    // Reloads the first page whenever a retry bumps the counter.
    LaunchedEffect(reload.intValue) {
        // Passing true makes this a reset: it sets loading, clears failed, fetches with no cursor
        // and replaces items.
        loadDataInto(loading, failed, repo, cursor, items, true)
    }
    ScreenContentWrapper(title = copy.lookup("activity_title"), screen_id = "screen-33", onBack = onBack) {
        ActivityContent(copy, loading, items, failed, reload, cursor, scope, repo, loadingMore)
    }
}

@Composable
fun showAppearanceScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    ScreenContentWrapper(title = "Appearance", screen_id = "screen-appearance", onBack = onBack) {
        AppearanceContent(context)
    }
}

/**
 * Choice list for the export step. Rows are composed in the order they are added: options, header,
 * an optional extra row, then the footer.
 */
@Composable
fun showChoiceScreen(y: AccountDeleteViewModel, copy: MeCopy, onBack: () -> Unit) {
    // Pairs a choice key with its label from the export texts. A missing text gives an empty label
    // rather than failing.
    val options = listOf(
        "data" to (copy.exports["choice_data"] ?: ""),
        "data_and_letters" to (copy.exports["choice_letters"] ?: ""),
    )
    val content = ArrayList<@Composable () -> Unit>()
    content.add { ChoiceItem(options, y) }
    content.add { ChoiceHeader(y, copy) }
    // The extra row appears only for the data_and_letters choice, so it sits between the header
    // and the footer.
    if (y.dataInput.value == "data_and_letters") {
        content.add { ChoiceExtra(copy) }
    }
    content.add { ChoiceFooter(copy, y, onBack) }
    ListSection(items = content)
}

/**
 * Shows one of three states. A non-empty list gives the card of rows; once loading has finished (z
 * true), a message explains a null or empty list; otherwise a spinner shows. For example, a null
 * list with z false shows the spinner, and the same null with z true shows the failure text.
 */
@Composable
fun showRemindersList(list: List<Reminder>?, z: Boolean) {
    val shape = RoundedCornerShape(Dimens.cardRadius)
    if (!list.isNullOrEmpty()) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(Palette.card())
                .border(1.dp, Palette.divider(), shape)
                .padding(horizontal = 14.dp, vertical = 4.dp)
                .testTag("reminders-coming-up")
        ) {
            // Only the final row is flagged as last; with 3 items only index 2 gets true.
            list.forEachIndexed { i, item ->
                ReminderRow(item, i == list.size - 1)
            }
        }
    } else if (z) {
        // A null list means loading failed; an empty one means nothing is planned yet.
        val empty = if (list == null) {
            "Duewise could not load your reminders just now."
        } else {
            "No reminders yet. They are added as your plan gets dates."
        }
        Text(
            text = empty,
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(Palette.muted())
                .padding(16.dp),
            color = Palette.textSecondary(),
            fontSize = 14.5.sp,
            lineHeight = 20.sp,
        )
    } else {
        // Shown while the list is null or empty and z is still false, meaning the load has not
        // finished.
        Box(Modifier.fillMaxWidth().padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), color = Palette.textSecondary(), strokeWidth = 2.dp)
        }
    }
}

/**
 * Account deletion screen. It loads any pending export job once, then lets MeContent drive
 * confirmation and deletion through the shared flags below.
 */
@Composable
fun showAccountDeleteScreen(copy: MeCopy, onBack: () -> Unit) {
    val repo = LocalRepository.current
    val navigator = LocalNavigator.current
    val scope = rememberCoroutineScope()
    // Deletion progress. runAccountDeletion resets it to 0 when a deletion starts.
    val progress = remember { mutableFloatStateOf(0f) }
    // Whether the confirmation is open. Starting a deletion closes it.
    val confirmShown = remember { mutableStateOf(false) }
    val deleted = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val exportJob = remember { mutableStateOf<ExportJob?>(null) }
    // Set when the user chooses to go on without waiting for the export. This unlocks deletion
    // even while exportJob is non-null.
    val exportSkipped = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Runs once per composition of this screen, with no retry key.
        refreshExportJob(repo, exportJob)
    }
    // Deleting is offered once there is no pending export (or it was skipped) and no deletion runs.
    val canDelete = (exportJob.value == null || exportSkipped.value) && !deleting.value
    ScreenContentWrapper(title = copy.lookup("account_delete_title"), screen_id = "screen-62", onBack = onBack) {
        MeContent(
            copy, canDelete, exportJob, exportSkipped, confirmShown, navigator, deleted, deleting,
            progress, repo, scope, failed,
        )
    }
}

/**
 * Stateless editor for the reminder window. The times, the zone, the zone list and whether the
 * menu is open all come in as parameters, and every change goes out through the callbacks.
 */
@Composable
fun showWindowEditor(
    from: Pair<Int, Int>,
    until: Pair<Int, Int>,
    s: String,
    list: List<String>,
    z: Boolean,
    onPickTime: (String) -> Unit,
    onZoneMenu: (Boolean) -> Unit,
    onZone: (String) -> Unit,
    onSave: () -> Unit,
) {
    val shape = RoundedCornerShape(Dimens.cardRadius)
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Palette.card())
            .border(1.dp, Palette.divider(), shape)
            .padding(14.dp)
    ) {
        // The "start" and "end" keys match the ones showRemindersScreen checks to decide which
        // time the picker edits.
        showTimeRow("From", from, "window-start") { onPickTime("start") }
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(Palette.divider()))
        showTimeRow("Until", until, "window-end") { onPickTime("end") }
        Spacer(Modifier.fillMaxWidth().height(1.dp).background(Palette.divider()))
        // The Box anchors the dropdown to the zone row, so the menu opens next to it.
        Box {
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .clickable(role = Role.Button) { onZoneMenu(true) }
                    .testTag("window-zone")
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Time zone", Modifier.weight(1f), color = Palette.textPrimary(), fontSize = 15.5.sp)
                // The currently chosen zone id, shown as given.
                Text(s, color = Palette.textSecondary(), fontSize = 15.5.sp)
            }
            // The menu's open state is owned by the caller. Dismissing the menu asks the caller to
            // close it with false.
            DropdownMenu(expanded = z, onDismissRequest = { onZoneMenu(false) }) {
                ZoneMenuItems(list, onZone)
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Exact hours, if none of these fit",
                Modifier.weight(1f),
                color = Palette.textSecondary(),
                fontSize = 13.sp,
            )
            PillButton(title = "Save", tag = "window-save", modifier = Modifier.width(96.dp), onClick = onSave)
        }
    }
}

/**
 * Hosts the export and delete choice flow. A view model is created once per composition, loaded
 * once with the navigate flag and disposed when the screen leaves composition.
 */
@Composable
fun showTitledScreen(copy: MeCopy, onBack: () -> Unit, navigate: Boolean = false) {
    val repo = LocalRepository.current
    val scope = rememberCoroutineScope()
    // remember has no keys, so a later change to repo or copy does not create a new view model.
    val state = remember { AccountDeleteViewModel(repo, copy) }
    LaunchedEffect(Unit) {
        state.load(navigate)
    }
    DisposableEffect(Unit) {
        // Paired with the creation above, so every view model built here is disposed when this
        // screen leaves composition.
        onDispose { state.dispose() }
    }
    val title = copy.exports["title"] ?: ""
    ScreenContentWrapper(title = title, screen_id = "screen-61", onBack = onBack) {
        ChoiceScreenContent(state, copy, scope)
    }
}

/**
 * Lists what the app knows. Tapping a fact sets editing, which opens a dialog to confirm
 * forgetting that fact.
 */
@Composable
fun showKnowsScreen(copy: MeCopy, onBack: () -> Unit) {
    val repo = LocalRepository.current
    val scope = rememberCoroutineScope()
    val knows = remember { mutableStateOf<Knows?>(null) }
    val failed = remember { mutableStateOf(false) }
    // The fact awaiting confirmation. A non-null value shows the dialog, and the dismiss paths set
    // it back to null.
    val editing = remember { mutableStateOf<Fact?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    // Re-runs the load whenever reload is incremented, for example from a retry.
    LaunchedEffect(reload.intValue) {
        loadKnows(failed, knows, repo)
    }
    ScreenContentWrapper(title = copy.lookup("knows_title"), screen_id = "screen-32", onBack = onBack) {
        KnowsContent(copy, knows, editing, failed, reload)
    }
    val fact = editing.value
    // Captured into a local so the dialog lambdas use this one non-null fact.
    if (fact != null) {
        AlertDialog(
            onDismissRequest = { editing.value = null },
            confirmButton = { ForgetFactButton(scope, repo, fact, editing, failed, knows, copy) },
            dismissButton = { DialogCancelButton(editing) },
            title = { KnowsDialogTitle(copy) },
            text = { FactText(fact) },
            containerColor = Palette.card(),
        )
    }
}

/**
 * Renders known facts grouped by person: an intro section, then one section per entry of w.people,
 * in that order. A person with no matching facts gets no section. A fact whose subject id matches
 * no person is not shown.
 */
@Composable
fun showReminderGroups(w: Knows, copy: MeCopy, c: (Fact) -> Unit) {
    ListSection(items = listOf<@Composable () -> Unit> { KnowsIntro(copy) })
    for (person in w.people) {
        // Matches by subject id, so the same person object need not be shared between the two
        // lists.
        val facts = w.facts.filter { it.subject.id == person.id }
        if (facts.isNotEmpty()) {
            ListSection(
                header = { PersonHeader(person, copy) },
                items = facts.map<Fact, @Composable () -> Unit> { fact -> { FactRow(fact, copy, c) } },
            )
        }
    }
}

/**
 * Gate that loads MeCopy before showing content. Until the copy arrives it shows an optional back
 * bar with either a spinner or an error and retry.
 */
@Composable
fun showWithMeCopy(onBack: (() -> Unit)? = null, content: @Composable (MeCopy) -> Unit) {
    val repo = LocalRepository.current
    val meCopy = remember { mutableStateOf<MeCopy?>(null) }
    val failed = remember { mutableStateOf(false) }
    val reload = remember { mutableIntStateOf(0) }
    LaunchedEffect(reload.intValue) {
        loadMeCopy(repo, failed, meCopy)
    }
    val value = meCopy.value
    // Once copy is present the content replaces this whole fallback, and the early return skips
    // building it.
    if (value != null) {
        content(value)
        return
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(Palette.background())
            .statusBarsPadding()
    ) {
        if (onBack != null) {
            BackBar(onBack)
        }
        // Failure shows the error and retry. Otherwise the load is still running and the loading
        // box shows.
        if (failed.value) {
            Column(Modifier.padding(Dimens.screenHorizontal), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    "Duewise could not load this screen.",
                    Modifier.testTag("me-copy-failed"),
                    style = TextStyle(
                        color = Palette.textPrimary(),
                        fontSize = 15.5.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp,
                    ),
                )
                // Incrementing the counter restarts the LaunchedEffect above, so loadMeCopy runs
                // again.
                LinkButton("Try again", "me-copy-retry", Palette.textPrimary()) { reload.intValue++ }
            }
        } else {
            ProgressBox("me-copy-loading")
        }
    }
}

/**
 * Top-level Me hub. It derives a one-line profile summary and a sign-in line from the repository,
 * then hands them with navigation and scope to HubContent.
 */
@Composable
fun showHubScreen(copy: MeCopy) {
    val repo = LocalRepository.current
    val navigator = LocalNavigator.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A null profile leaves the summary empty and the provider list empty.
    val profile = repo.currentCase()
    val month = repo.monthsSinceArrival()
    val municipalities = ReferenceData.getGemeenten()
    // One line such as "<route> in <municipality>, month 3", built from the saved answers.
    val summary = if (profile != null) {
        // The route fact's value is read as a string. Known keys use routeNames; any other key has
        // underscores turned into spaces before titleCase.
        val routeKey = profile.facts.firstOrNull { it.key == "route" }?.value?.asString()
        val route = routeKey?.let {
            TextFormat.routeNames[it] ?: TextFormat.titleCase(it.replace("_", " "))
        }
        val code = profile.facts.firstOrNull { it.key == "municipality" }?.value?.asString()
        // The stored code is looked up in the reference municipality list. An unknown or missing
        // code gives no place name.
        val place = municipalities.firstOrNull { it.code == code }?.name
        // listOfNotNull drops whichever part is missing, so a place alone gives "in <place>" and
        // neither part gives an empty string.
        val text = listOfNotNull(route, place?.let { "in " + it }).joinToString(" ")
        // Worked cases: an empty text with month 2 gives "Month 2", text "X in Y" with month 3
        // gives "X in Y, month 3", and a null month leaves the text unchanged.
        if (month != null) {
            text + (if (text.isEmpty()) "Month " else ", month ") + month
        } else {
            text
        }
    } else {
        ""
    }
    val providers = profile?.account?.providers ?: emptyList()
    // apple and google get fixed capitalisation; any other provider id goes through titleCase.
    val names = providers.map {
        when (it) {
            "apple" -> "Apple"
            "google" -> "Google"
            else -> TextFormat.titleCase(it)
        }
    }
    // For example, providers [google, apple] give "Signed in with Google and Apple", and an empty
    // list gives "Not signed in".
    val signIn = if (names.isEmpty()) "Not signed in" else "Signed in with " + names.joinToString(" and ")
    // A notice set by HubContent opens a dialog whose dismissal sets it back to null.
    val notice = remember { mutableStateOf<Notice?>(null) }
    val value = notice.value
    if (value != null) {
        NoticeDialog(value, { notice.value = null })
    }
    ScreenContentWrapper(title = copy.lookup("hub_title"), screen_id = "screen-me", onBack = null) {
        HubContent(copy, summary, signIn, navigator, notice, context, scope, repo)
    }
}

/**
 * The Me tab shows the hub inside the copy loader, with no back bar because onBack stays null.
 */
@Composable
fun showMeTab(modifier: Modifier) {
    Box(modifier) {
        showWithMeCopy { showHubScreen(it) }
    }
}

/**
 * The busy flag is shared with PauseContent, which runs its actions in this scope.
 */
@Composable
fun showPauseScreen(copy: MeCopy, onBack: () -> Unit) {
    val repo = LocalRepository.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    ScreenContentWrapper(title = copy.lookup("pause_title"), screen_id = "screen-pause", onBack = onBack) {
        PauseContent(copy, scope, repo, busy)
    }
}

/**
 * Picks the rows by export status. A ready job with an expiry shows the ready row and the choice.
 * A ready job without one shows the preparing and done rows. A failed job shows the failure row
 * and the choice. Any other status shows only the progress row.
 */
@Composable
fun showStatusScreen(status: ExportJob, text: AccountDeleteViewModel, copy: MeCopy, onBack: () -> Unit) {
    // Built once so the same choice row can be reused by two of the branches.
    val exportChoice: @Composable () -> Unit = { ExportChoice(copy, text) }
    val items = when {
        status.status == "ready" && status.expiresAt != null ->
            listOf<@Composable () -> Unit>({ ExportReady(copy) }, exportChoice)
        status.status == "ready" ->
            listOf<@Composable () -> Unit>({ ExportPreparing(copy) }, { ExportDone(copy, onBack) })
        status.status == "failed" ->
            listOf<@Composable () -> Unit>({ ExportFailed(copy) }, exportChoice)
        else -> listOf<@Composable () -> Unit> { ExportProgress(status, copy) }
    }
    ListSection(items = items)
}

/**
 * Reminder settings. Permission, the window times, the zone and the upcoming reminders live here.
 * They are filled once by loadReminderSettings and then edited through the sections, the picker
 * and the zone menu.
 */
@Composable
fun showRemindersScreen(onBack: () -> Unit) {
    val repo = LocalRepository.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Taken once, so both times start at the moment the screen opened until the saved settings are
    // loaded.
    val now = remember { LocalTime.now() }
    val start = remember { mutableStateOf(now.hour to now.minute) }
    val end = remember { mutableStateOf(now.hour to now.minute) }
    val deviceZone = remember { ZoneId.systemDefault().id }
    val zone = remember { mutableStateOf(deviceZone) }
    val toast = remember { mutableStateOf<String?>(null) }
    val permission = remember { mutableStateOf(PermissionStatus.NOT_DETERMINED) }
    val upcoming = remember { mutableStateOf<List<Reminder>?>(null) }
    val upcomingLoaded = remember { mutableStateOf(false) }
    // Which time the picker is editing, "start" or "end". Null means the picker is closed.
    val picking = remember { mutableStateOf<String?>(null) }
    val zoneMenuOpen = remember { mutableStateOf(false) }
    // The fixed zone first, then the device zone unless it is the same one.
    val zones = remember { LinkedHashSet(listOf("Europe/Amsterdam", deviceZone)).toList() }
    LaunchedEffect(Unit) {
        // Runs once and writes the loaded values into the holders passed to it.
        loadReminderSettings(context, repo, permission, start, end, zone, upcoming, upcomingLoaded)
    }
    // The launcher's callback re-reads the permission, so the status card updates after the system
    // prompt returns.
    val launcher = rememberPermissionLauncher { refreshPermission(context, permission) }
    // The preset whose hours equal the chosen window, if any.
    val preset = ReminderWindow.entries.firstOrNull {
        // Both ends are compared as formatted strings. Custom hours that match no preset give
        // null.
        it.times().first == TextFormat.time(start.value.first, start.value.second) &&
            it.times().second == TextFormat.time(end.value.first, end.value.second)
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Palette.background())
            .testTag("screen-reminders")
    ) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            BackBar(onBack) { RemindersTitle() }
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dimens.screenHorizontal)
                    .padding(top = 12.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(26.dp),
            ) {
                showReminderStatus(permission.value) { askForReminders(launcher, permission, context) }
                // Null when the list is missing or empty, so no count is shown. Four reminders
                // show "4".
                val count = upcoming.value?.takeIf { it.isNotEmpty() }?.size?.toString()
                showLabeledSection("Coming up", count) {
                    showRemindersList(upcoming.value, upcomingLoaded.value)
                }
                showLabeledSection("When they may come") {
                    WindowSection(zones, scope, repo, preset, start, end, zone, toast, upcoming, zoneMenuOpen, picking)
                }
                showLabeledSection("On your lock screen") {
                    LockScreenSection(upcoming)
                }
            }
        }
        // The toast shows while its text is non-null and slides in and out by its own full height
        // from the bottom.
        AnimatedVisibility(
            visible = toast.value != null,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp),
            enter = fadeIn() + slideInVertically { it },
            exit = fadeOut() + slideOutVertically { it },
        ) {
            ToastBanner(toast)
        }
    }
    val pickingValue = picking.value
    if (pickingValue != null) {
        // The picker opens on the current value of the time being edited.
        showTimePicker(if (pickingValue == "start") start.value else end.value) { picked ->
            if (pickingValue == "start") start.value = picked else end.value = picked
            // Clearing picking closes the dialog on the next recomposition.
            picking.value = null
        }
    }
}

/**
 * Title and body both come from the retention part of the copy.
 */
@Composable
fun showRetentionScreen(copy: MeCopy, onBack: () -> Unit) {
    ScreenContentWrapper(title = copy.retention.title, screen_id = "screen-retention", onBack = onBack) {
        RetentionBody(copy)
    }
}

@Composable
fun showKnowsFailed(retry: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            "Duewise could not load this.",
            Modifier.testTag("knows-failed"),
            style = TextStyle(
                color = Palette.textPrimary(),
                fontSize = 15.5.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            ),
        )
        LinkButton("Try again", "knows-retry", Palette.textPrimary(), onClick = retry)
    }
}

/**
 * Section with a bold title, an optional lighter subtitle on the same baseline, and the content
 * below.
 */
@Composable
fun showLabeledSection(title: String, subtitle: String? = null, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                title,
                Modifier.alignByBaseline(),
                color = Palette.textPrimary(),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            )
            if (subtitle != null) {
                Text(
                    subtitle,
                    Modifier.alignByBaseline(),
                    color = Palette.textSecondary(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        content()
    }
}

/**
 * Status card. AUTHORIZED gets the positive colour, the bell icon and a short note. Every other
 * status gets the warning colour, the slashed bell and an action button.
 */
@Composable
fun showReminderStatus(status: PermissionStatus, onAction: () -> Unit) {
    val authorized = status == PermissionStatus.AUTHORIZED
    val shape = RoundedCornerShape(Dimens.cardRadius)
    val accent = if (authorized) Palette.positive() else Palette.warning()
    Row(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Palette.card())
            .border(1.dp, Palette.divider(), shape)
            .padding(16.dp)
            .testTag("reminders-status"),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Box(
            Modifier
                .size(42.dp)
                .clip(CircleShape)
                .background(accent.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                IconCatalog.findIcon(if (authorized) "bell.fill" else "bell.slash.fill"),
                null,
                Modifier.size(20.dp),
                tint = accent,
            )
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                if (authorized) "Reminders are on" else "Reminders are off",
                color = Palette.textPrimary(),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                if (authorized) {
                    "Duewise reminds you only about your own deadlines. Never marketing."
                } else {
                    "Duewise can't tell you before a deadline. Turn them on and it will, only for your own dates."
                },
                color = Palette.textSecondary(),
                fontSize = 14.5.sp,
                lineHeight = 20.sp,
            )
            // DENIED gets an "Open Settings" label and the other non-authorized statuses get "Turn
            // on reminders". Both labels call the same onAction.
            if (!authorized) {
                PillButton(
                    title = if (status == PermissionStatus.DENIED) "Open Settings" else "Turn on reminders",
                    tag = "ask-again",
                    modifier = Modifier.padding(top = 6.dp),
                    onClick = onAction,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTimePicker(t: Pair<Int, Int>, onPick: (Pair<Int, Int>) -> Unit) {
    val hour = t.first
    val minute = t.second
    // The initial values are read only when the state is first remembered. showRemindersScreen
    // composes this dialog afresh each time picking is set.
    val state = rememberTimePickerState(initialHour = hour, initialMinute = minute)
    // Dismissing keeps the picked time as well.
    val confirm = { onPick(state.hour to state.minute) }
    // There is no dismiss button, so the dialog closes only through confirm, which always reports
    // the time on the dial.
    AlertDialog(
        onDismissRequest = confirm,
        confirmButton = { ConfirmTimeButton(confirm) },
        text = { TimePicker(state = state) },
        containerColor = Palette.card(),
    )
}

/**
 * Clickable row with a title on the left and the formatted time in a chip on the right. id becomes
 * its test tag.
 */
@Composable
fun showTimeRow(title: String, t: Pair<Int, Int>, id: String, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .testTag(id)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), color = Palette.textPrimary(), fontSize = 15.5.sp)
        Text(
            TextFormat.time(t.first, t.second),
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Palette.muted())
                .padding(horizontal = 10.dp, vertical = 5.dp),
            color = Palette.textPrimary(),
            fontSize = 15.5.sp,
        )
    }
}

/**
 * Loads one page of activity into the given holders. With kg true it is a reset that clears
 * failure, shows loading and starts without a cursor; with kg false it continues from the cursor
 * in list.
 */
suspend fun loadDataInto(
    loading: MutableState<Boolean>,
    hidden: MutableState<Boolean>,
    repo: Repository,
    list: MutableState<String?>,
    items: MutableState<List<Any>>,
    kg: Boolean,
) {
    // Only a reset turns on loading and clears the failure flag; a next-page load leaves both as
    // they are.
    if (kg) {
        loading.value = true
        hidden.value = false
    }
    // A reset load starts without a cursor; otherwise the next page is appended.
    val result = try {
        repo.activity(if (kg) null else list.value)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    if (result != null) {
        // A reset replaces the list with the first page, and a next page is appended. The cursor
        // always takes result.next, even when it is null.
        items.value = if (!kg) items.value + result.events else result.events
        list.value = result.next
    } else {
        // On failure the existing items and cursor stay as they were.
        hidden.value = true
    }
    // Reached on success and on failure; a rethrown cancellation skips it.
    loading.value = false
}

/**
 * Deletes the account once. The flags tell the screen whether a deletion is running, whether it
 * succeeded or whether it failed.
 */
suspend fun runAccountDeletion(
    repo: Repository,
    deleting: MutableState<Boolean>,
    deleted: MutableState<Boolean>,
    confirmShown: MutableState<Boolean>,
    progress: MutableFloatState,
    failed: MutableState<Boolean>,
) {
    // A second call while deleting, or after success, does nothing.
    if (deleting.value || deleted.value) {
        return
    }
    deleting.value = true
    confirmShown.value = false
    progress.floatValue = 0f
    // The finally block clears deleting even when deleteAccount throws. The exception then
    // propagates and neither deleted nor failed is set.
    val ok = try {
        repo.deleteAccount()
    } finally {
        deleting.value = false
    }
    // A true result marks the account deleted; false sets the failure flag instead.
    if (ok) {
        deleted.value = true
        return
    }
    failed.value = true
}

/**
 * Loads known facts. The failure flag is cleared first, and earlier data stays in place when the
 * new load fails.
 */
suspend fun loadKnows(failed: MutableState<Boolean>, knows: MutableState<Knows?>, repo: Repository) {
    failed.value = false
    val result = try {
        repo.knownFacts()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    if (result != null) {
        knows.value = result
    } else {
        failed.value = true
    }
}

/**
 * Registers the destination "me/" plus route; for example "pause" becomes "me/pause". The content
 * is wrapped in the copy loader with no back bar.
 */
fun NavGraphBuilder.meRoute(route: String, modifier: Modifier, content: @Composable (MeCopy) -> Unit) {
    composable("me/" + route) {
        Box(modifier) {
            showWithMeCopy(content = content)
        }
    }
}
