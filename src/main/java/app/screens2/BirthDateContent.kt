@file:JvmName("BirthDateContent")

package app.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import actions.AnswerRequests
import app.codec.describeDateChanges
import app.models.FactPrecision
import app.models.JsonBool
import app.models.StringValue
import app.models.WhatIfResult
import app.kit.model.FactPatch
import app.codec.PrimaryButton
import app.onboarding.OnboardingAnswer
import app.theme.ColorPalette
import java.time.Instant
import java.time.ZoneOffset
import app.models.InputRow
import app.models.ItemStatus
import app.models.ObligationDetail
import app.models.Version
import app.network.ApiClient
import app.network.ApiRequests
import app.network.Endpoint
import app.network.UuidUtils
import app.repository.AdaptyRepository
import app.session.openUrl
import app.session.NavigationAction
import app.session.TabNavigator
import app.chat.LetterStateEffect
import app.chat.PdfCaches
import app.chat.ShowLetterInlineInput
import app.dates.DateText
import app.models.ChatCopy
import app.session.primaryIcon
import app.session.secondaryIcon
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import androidx.compose.foundation.selection.selectable
import app.kit.model.ChangeType
import app.kit.model.NewPersonRequest
import app.models.KnownPerson
import app.onboarding.MonthYear
import app.onboarding3.ActionButtonSection
import app.onboarding3.BirthDateFields

/**
 * Loads one obligation's dossier (GET obligations/{id}) into [detail]; [loading] is true while it runs.
 * A failed load keeps what was shown and puts nothing in [detail]. States change only while vm.screen is active.
 */
suspend fun loadItem(
    vm: KeyedOnceTracker,
    itemId: UUID,
    api: AdaptyRepository,
    loading: MutableState<Boolean>,
    detail: MutableState<Any?>,
) {
    if (vm.screen.isActive) loading.value = true
    try {
        val loaded = api.apiClient.request(Endpoint("GET", "obligations/$itemId"), ObligationDetail.serializer())
        if (vm.screen.isActive) detail.value = loaded
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
    } finally {
        if (vm.screen.isActive) loading.value = false
    }
}

/**
 * An item's detail (route "case/item/{id}"): its dossier as [ItemDetails] lays it out, with the steps
 * toggled (PATCH obligations/{id}/steps/{key}), the item marked done (PATCH obligations/{id}) and the
 * menu's actions. Each request goes through [saveItem], which shows a failure, reloads the item and
 * refreshes the case; a step or action whose request is still running can't be started again.
 */
@Composable
fun ItemScreen(id: UUID?, modifier: Modifier) {
    val app = primaryIcon.current
    val navigator = secondaryIcon.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val running = remember { mutableStateOf<Set<String>>(emptySet()) }
    val tracker = remember(scope) { KeyedOnceTracker(scope, app.scope, running) }
    val loading = remember(id) { mutableStateOf(true) }
    val detailState = remember(id) { mutableStateOf<Any?>(null) }
    val error = remember(id) { mutableStateOf<String?>(null) }
    val menuOpen = remember { mutableStateOf(false) }
    val dateSheetOpen = remember { mutableStateOf(false) }
    val whatIfOpen = remember { mutableStateOf(false) }
    val correcting = remember { mutableStateOf<InputRow?>(null) }
    val changeOpen = remember { mutableStateOf(false) }
    val dateError = remember { mutableStateOf<String?>(null) }
    val savedSummary = remember(id) { mutableStateOf<String?>(null) }
    if (id != null) {
        LaunchedEffect(id) { loadItem(tracker, id, app, loading, detailState) }
    }
    val detail = detailState.value as ObligationDetail?
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        fun send(key: String, request: Endpoint) =
            tracker.markAndRun(key) { saveItem(tracker, app, request, error, id!!, loading, detailState) }
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = { navigator.popBack() }, modifier = Modifier.testTag("item-back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Box(Modifier.weight(1f))
            if (detail != null) {
                Box {
                    IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.testTag("item-menu")) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "More")
                    }
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        // A done item can be reopened; any item can leave the plan (it is dismissed as removed).
                        val entries = (if (detail.obligation.progress == ItemStatus.DONE) listOf("Undo done") else emptyList()) +
                            listOf("Report a change\u2026", "What if\u2026", "Remove from my plan")
                        for (entry in entries) {
                            DropdownMenuItem(text = { Text(entry) }, onClick = {
                                menuOpen.value = false
                                when (entry) {
                                    "Undo done" -> send("done", ApiClient.reopenTaskRequest(id!!))
                                    "What if\u2026" -> whatIfOpen.value = true
                                    "Report a change\u2026" -> { dateError.value = null; changeOpen.value = true }
                                    else -> if (send("remove", ApiClient.removeTaskRequest(id!!))) navigator.popBack()
                                }
                            })
                        }
                    }
                }
            }
        }
        if (detail == null) {
            // Without an id, or once a load has failed, the skeleton carries the reason instead of pulsing on.
            val message = if (id == null) "This item could not be found." else if (!loading.value) "This item could not be loaded." else null
            LoadingSkeleton(message)
            return@Column
        }
        val timeZone = app.currentCase()?.caseSummary?.timeZone ?: "Europe/Amsterdam"
        // The fact an estimated date rests on: the first input known only to the month or roughly.
        val estimatedInput = detail.inputs
            .firstOrNull { it.fact?.precision == FactPrecision.MONTH || it.fact?.precision == FactPrecision.APPROX }
        val estimatedFact = estimatedInput?.fact
        val summary = savedSummary.value
        if (summary != null) {
            Text(summary, Modifier.testTag("saved-dates-summary"), color = ColorPalette.green(), fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold)
        }
        val progress = ApplicationProgress(
            detail, Version.current(), timeZone, error.value,
            onOpenStep = { step ->
                // Toggles between the two step states, {"status": "done"|"todo"}; the tracker key is the step's.
                val newStatus = if (step.status == "done") "todo" else "done"
                val body = ApiRequests.toJsonBytes(mapOf("status" to JsonPrimitive(newStatus)))
                send("step-" + step.stepKey,
                    Endpoint("PATCH", "obligations/$id/steps/${step.stepKey}", body, UuidUtils.randomId()))
            },
            onMarkDone = { send("done", ApiClient.completeTaskRequest(id!!)) },
            onOpenInput = { input -> if (input.fact != null) { dateError.value = null; correcting.value = input } },
            onOpenRule = { rule -> openUrl(context, rule.sourceUrl) },
            onMakeExact = if (detail.evaluation?.estimated == true && estimatedFact != null) {
                { dateError.value = null; dateSheetOpen.value = true }
            } else null,
            isStepLocked = { step -> tracker.isShown("step-" + step.stepKey) },
            isBusy = running.value.isNotEmpty(),
        )
        ItemDetails(progress, Modifier)
        val corrected = correcting.value
        if (corrected != null) {
            CorrectionSheet(corrected, tracker, dateError, onDismiss = { correcting.value = null }) { patch ->
                // The fact is replaced at the server (PATCH facts/{id}), which re-evaluates the case.
                val before = app.currentCase()
                val body = ApiRequests.serialize(FactPatch.serializer(), patch)
                val failed = app.applyEdit(Endpoint("PATCH", "facts/${corrected.fact!!.id}", body, UuidUtils.randomId()), before)
                if (failed == null) {
                    if (before != null) savedSummary.value = describeDateChanges(before, app.currentCase())
                    loadItem(tracker, id!!, app, loading, detailState)
                }
                failed
            }
        }
        if (changeOpen.value) {
            ChangeReportSheet(tracker, dateError, app.currentCase()?.people.orEmpty(), onDismiss = { changeOpen.value = false }) { request ->
                // The stub re-evaluates the case with the change.
                val before = app.currentCase()
                val failed = app.applyEdit(request, before)
                if (failed == null) {
                    if (before != null) savedSummary.value = describeDateChanges(before, app.currentCase())
                    loadItem(tracker, id!!, app, loading, detailState)
                }
                failed
            }
        }
        if (whatIfOpen.value) {
            WhatIfSheet(detail.inputs.filter { it.fact?.value is JsonBool || it.fact?.rangeStart != null }, app,
                onDismiss = { whatIfOpen.value = false }, onResult = NavigationAction(navigator, 2))
        }
        if (dateSheetOpen.value && estimatedFact != null) {
            val estimate = detail.evaluation?.anchorOn ?: Version.current()
            DateSheet(estimatedInput!!.label, estimate, tracker, dateError, onDismiss = { dateSheetOpen.value = false }) { date ->
                // The exact day is saved as a confirmed answer; the stub re-evaluates the case, and the
                // summary counts the plan's dates that moved.
                val before = app.currentCase()
                val failed = app.applyEdit(AnswerRequests.build(OnboardingAnswer(estimatedFact.key, date.toString()), true), before)
                if (failed == null) {
                    if (before != null) savedSummary.value = describeDateChanges(before, app.currentCase())
                    loadItem(tracker, id!!, app, loading, detailState)
                }
                failed
            }
        }
    }
}

/** The picker's chosen day (a UTC midnight) as a date, else [fallback]. */
@OptIn(ExperimentalMaterial3Api::class)
fun dateFrom(picker: DatePickerState, fallback: Version): Version {
    val millis = picker.selectedDateMillis ?: return fallback
    val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
    return Version(day.year, day.monthValue, day.dayOfMonth)
}

/** A sheet's header: the cancel action, the title, and the save action under [saveTag]. */
@Composable
fun SheetHeader(title: String, cancelLabel: String, onCancel: () -> Unit, saveLabel: String, saveTag: String,
    saveEnabled: Boolean, onSave: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        TextButton(onClick = onCancel) { Text(cancelLabel, color = ColorPalette.textSecondary()) }
        Text(title, Modifier.weight(1f), color = ColorPalette.text(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onSave, enabled = saveEnabled, modifier = Modifier.testTag(saveTag)) {
            Text(saveLabel, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The date field of the date sheets: the picker typed into, tagged when [tag] is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EstimatedDatePicker(picker: DatePickerState, tag: String?) {
    DatePicker(picker, if (tag != null) Modifier.testTag(tag) else Modifier, title = null, headline = null,
        showModeToggle = false)
}

/**
 * "Make the date exact" (DateSaveSheetContent's layout): [label] (the fact's), a day up to today, Save or Cancel, and the
 * error the save gives. Saving runs [onSave] once at a time (the tracker's unkeyed entry); a null
 * answer closes the sheet. No day picked saves [estimate].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateSheet(label: String, estimate: Version, tracker: KeyedOnceTracker, error: MutableState<String?>, onDismiss: () -> Unit,
    onSave: suspend (Version) -> String?) {
    val today = Version.current()
    val todayMillis = java.time.LocalDate.of(today.year, today.monthNumber, today.dayOfMonth)
        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val picker = rememberDatePickerState(initialDisplayMode = DisplayMode.Input,
        selectableDates = remember { LimitChecker(todayMillis, today) })
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val saving = tracker.isShown("")
            SheetHeader(label, "Cancel", onDismiss, if (saving) "Saving\u2026" else "Save",
                "estimated-date-save", !saving) {
                val date = dateFrom(picker, estimate)
                tracker.markAndRun("") {
                    val failed = onSave(date)
                    if (failed == null) onDismiss() else error.value = failed
                }
            }
            EstimatedDatePicker(picker, null)
            val message = error.value
            if (message != null) {
                Text(message, Modifier.testTag("estimated-date-error"), color = ColorPalette.danger(), fontSize = 12.5.sp,
                    lineHeight = 17.sp)
            }
        }
    }
}

/**
 * What if (the agent's what-if fact sheet, for the yes/no and date facts an item rests on): pick a fact,
 * change it hypothetically (a switch for a yes/no fact, else a day), and ask what the stub's rules would give
 * from the case with that one fact changed (POST case/what-if; nothing is saved). As WhatIfRunAction does, the
 * answer closes the sheet and goes to [onResult] (NavigationAction kind 2: the route ask/what-if shows it).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhatIfSheet(facts: List<InputRow>, app: AdaptyRepository, onDismiss: () -> Unit, onResult: (WhatIfResult) -> Unit) {
    val scope = rememberCoroutineScope()
    val selected = remember { mutableStateOf<InputRow?>(null) }
    val flag = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val running = remember { mutableStateOf(false) }
    val picker = rememberDatePickerState(initialDisplayMode = DisplayMode.Input)
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text("What if\u2026", color = ColorPalette.text(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            val input = selected.value
            val fact = input?.fact
            if (fact != null) {
                Text(input.label, Modifier.testTag("what-if-chosen"),
                    fontWeight = FontWeight.SemiBold)
                val isFlag = fact.value is JsonBool
                if (isFlag) {
                    Row(Modifier.fillMaxWidth().testTag("what-if-flag"), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Text(if (flag.value) "Yes" else "No", Modifier.weight(1f))
                        Switch(flag.value, onCheckedChange = { flag.value = it })
                    }
                } else {
                    DatePicker(picker, Modifier.testTag("what-if-date"), title = null, headline = null, showModeToggle = false)
                }
                PrimaryButton(if (running.value) "Checking\u2026" else "See what would change", "what-if-run", !running.value) {
                    val value = if (isFlag) JsonBool(flag.value) else dateFrom(picker, fact.rangeStart ?: Version.current()).let { StringValue(it.toString()) }
                    running.value = true
                    failed.value = false
                    scope.launch {
                        try {
                            val answer = app.apiClient.request(ApiRequests.createWhatIfRequest(fact.key, value, "exact"), WhatIfResult.serializer())
                            // The answer may come back off the main thread; navigation runs on it.
                            withContext(Dispatchers.Main) {
                                onDismiss()
                                onResult(answer)
                            }
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            failed.value = true
                        } finally {
                            running.value = false
                        }
                    }
                }
                if (failed.value) Text("That could not be worked out. Try again.", Modifier.testTag("what-if-failed"), color = ColorPalette.danger())
            } else if (facts.isEmpty()) {
                Text("Nothing here to change.", Modifier.testTag("what-if-empty"), color = ColorPalette.textSecondary())
            } else {
                for (candidate in facts) {
                    Row(Modifier.fillMaxWidth().clickable {
                        selected.value = candidate
                        flag.value = (candidate.fact?.value as? JsonBool)?.value == true
                    }.testTag("what-if-fact").padding(14.dp)) {
                        Text(candidate.label, Modifier.weight(1f))
                        Text(inputValue(candidate), color = ColorPalette.grey())
                    }
                }
            }
        }
    }
}

/**
 * The route ask/what-if (RouteContent kind 7): with a what-if's answer stored by NavigationAction kind 2, its summary
 * (ScreenRenderer kind 9's whatIfScreen) inside the chat copy's screen; without one, LetterStateEffect goes back.
 */
@Composable
fun WhatIfRoute(navigator: TabNavigator, modifier: Modifier) {
    val result = PdfCaches.sharedScope
    if (result == null) LetterStateEffect(navigator) else ShowLetterInlineInput(modifier) { WhatIfSummary(result, it) }
}

/** The what-if's answer in the copy's words (ScreenRenderer kind 11): nothing changes, or what would appear, go and move. */
@Composable
fun WhatIfSummary(result: WhatIfResult, copy: ChatCopy) {
    Text(copy.getOrEmpty("what_if_title"), Modifier.testTag("what-if-title"), color = ColorPalette.text(), fontSize = 18.sp,
        fontWeight = FontWeight.Bold)
    val changes = result.difference
    if (changes.appeared.isEmpty() && changes.disappeared.isEmpty() && changes.moved.isEmpty()) {
        Text(copy.getOrEmpty("what_if_nothing"), Modifier.testTag("what-if-nothing"), color = ColorPalette.textSecondary(),
            fontSize = 15.sp, lineHeight = 21.sp)
    }
    for ((key, items, tag) in listOf(Triple("what_if_appeared", changes.appeared, "what-if-appeared"),
        Triple("what_if_disappeared", changes.disappeared, "what-if-disappeared"))) {
        if (items.isNotEmpty()) {
            Column(Modifier.testTag(tag)) {
                Text(copy.getOrEmpty(key), fontWeight = FontWeight.SemiBold)
                for (item in items) Text(item.title + (item.dueOn?.let { " \u00b7 " + longDate(it) } ?: ""))
            }
        }
    }
    if (changes.moved.isNotEmpty()) {
        Text(copy.getOrEmpty("what_if_moved"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        for (item in changes.moved) {
            Column(Modifier.fillMaxWidth().testTag("what-if-moved"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(item.title, fontWeight = FontWeight.SemiBold)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    item.wasDueOn?.let { Text(longDate(it)) }
                    Text("\u2192", color = ColorPalette.grey())
                    Text(item.dueOn?.let { longDate(it) } ?: "\u2014", color = ColorPalette.textPrimary())
                }
                // Whole days between the old and the new date, when both are known and differ.
                val days = runCatching { java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(item.wasDueOn!!.take(10)),
                    java.time.LocalDate.parse(item.dueOn!!.take(10))).toInt() }.getOrDefault(0)
                if (days != 0) {
                    Text(if (days < 0) "${-days} days earlier" else "$days days later", color = ColorPalette.warning())
                }
            }
        }
    }
}

/** A wire date ("2027-02-01") as the app writes dates ("1 February 2027"); anything else as it is. */
private fun longDate(text: String): String =
    runCatching { java.time.LocalDate.parse(text.take(10)).let { DateText.formatDate(Version(it.year, it.monthValue, it.dayOfMonth)) } }
        .getOrDefault(text)

/**
 * "Correct this" (CorrectionSheet's layout) for one fact an item rests on: "Now: <value>", a day for a
 * date fact ("correct-date") or its text ("correct-text"), Save or Cancel, and the error the save gives
 * ("correction-error"). A date is saved exact; a null answer from [onSave] closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CorrectionSheet(input: InputRow, tracker: KeyedOnceTracker, error: MutableState<String?>, onDismiss: () -> Unit,
    onSave: suspend (FactPatch) -> String?) {
    val fact = input.fact!!
    val isDate = fact.rangeStart != null
    val picker = rememberDatePickerState(initialDisplayMode = DisplayMode.Input)
    val text = remember(fact.id) { mutableStateOf(fact.value?.asString() ?: "") }
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("correction-sheet")) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val saving = tracker.isShown("")
            SheetHeader(input.label, "Cancel", onDismiss, if (saving) "Saving\u2026" else "Save", "correction-save", !saving) {
                val patch = if (isDate) {
                    FactPatch(null, "exact", picker.selectedDateMillis?.let { dateFrom(picker, fact.rangeStart!!) })
                } else {
                    FactPatch(StringValue(text.value), "exact")
                }
                tracker.markAndRun("") {
                    val failed = onSave(patch)
                    if (failed == null) onDismiss() else error.value = failed
                }
            }
            Text("Now: " + inputValue(input), color = ColorPalette.textSecondary(), fontSize = 14.sp)
            if (isDate) {
                EstimatedDatePicker(picker, "correct-date")
            } else {
                OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth().testTag("correct-text"), singleLine = true)
            }
            val message = error.value
            if (message != null) {
                Text(message, Modifier.testTag("correction-error"), color = ColorPalette.accent(), fontSize = 13.sp, lineHeight = 18.sp)
            }
        }
    }
}

/**
 * "Report a change" (ChangeSheet's layout): first what changed (ContentLambda kind 18: a row "change-<id>" per
 * [ChangeType]), then that type's sheet: "Which child?" ("child-pick-<id>", ContentLambda kind 19) for a change
 * about one of [people]'s children, then by position a new gemeente found through the search ("change-query"; a row
 * "moved-<code>" saves it), the birth date of a new child, the yes/no detail or a date ("From which date?").
 * Save sends [changeRequest] or, for a new child, [newChildRequest] through [onSave]; the error it gives shows in
 * "change-error", a null answer closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeReportSheet(tracker: KeyedOnceTracker, error: MutableState<String?>, people: List<KnownPerson>, onDismiss: () -> Unit,
    onSave: suspend (Endpoint) -> String?) {
    val type = remember { mutableStateOf<ChangeType?>(null) }
    val child = remember { mutableStateOf<KnownPerson?>(null) }
    val query = remember { mutableStateOf("") }
    val today = Version.current()
    val birth = remember { mutableStateOf(MonthYear(today.year, today.monthNumber)) }
    val knowsMonth = remember { mutableStateOf(true) }
    val here = remember { mutableStateOf(true) }
    val picker = rememberDatePickerState(initialDisplayMode = DisplayMode.Input)
    fun save(request: () -> Endpoint?) {
        val chosen = type.value!!
        // A change about a child is saved for the child picked (LaunchForId's selection).
        if (chosen.category() == "child" && chosen != ChangeType.CHILD_ARRIVED && child.value == null) {
            error.value = "Choose a child first."
            return
        }
        val endpoint = request() ?: return
        tracker.markAndRun("") {
            val failed = onSave(endpoint)
            if (failed == null) onDismiss() else error.value = failed
        }
    }
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("change-sheet")) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val saving = tracker.isShown("")
            val chosen = type.value
            if (chosen == null) {
                Text("Report a change", color = ColorPalette.text(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                for (entry in ChangeType.values()) {
                    Text(entry.label(), Modifier.fillMaxWidth().testTag("change-" + entry.id)
                        .clickable { error.value = null; type.value = entry }.padding(vertical = 10.dp))
                }
                return@Column
            }
            SheetHeader(chosen.title(), "Cancel", onDismiss, if (saving) "Saving\u2026" else "Save", "change-save", !saving) {
                when (chosen.ordinal) {
                    // The gemeente is saved by its row.
                    1 -> Unit
                    3 -> save { newChildRequest(birth.value, knowsMonth.value, here.value) }
                    5 -> save { changeRequest(chosen, child.value, JsonPrimitive(true)) }
                    else -> save { changeRequest(chosen, child.value, picker.selectedDateMillis?.let { JsonPrimitive(dateFrom(picker, today).toString()) }) }
                }
            }
            if (chosen.category() == "child" && chosen != ChangeType.CHILD_ARRIVED) {
                Text("Which child?", fontWeight = FontWeight.SemiBold)
                for (person in people.filter { it.relation == "child" }) {
                    val born = person.birthMonth?.let { MonthYear.monthNames[it - 1] + " " + (person.birthYear ?: 0) }
                        ?: (person.birthYear ?: 0).toString()
                    Text("Born $born", Modifier.fillMaxWidth().selectable(child.value == person) { error.value = null; child.value = person }
                        .testTag("child-pick-" + person.id).padding(vertical = 8.dp),
                        fontWeight = if (child.value == person) FontWeight.SemiBold else FontWeight.Normal)
                }
            }
            when (chosen.ordinal) {
                1 -> {
                    Text("Your new gemeente", fontWeight = FontWeight.SemiBold)
                    OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth().testTag("change-query"), singleLine = true)
                    for (gemeente in app.startup.ReferenceData.searchGemeenten(query.value).take(20)) {
                        Text(gemeente.name, Modifier.fillMaxWidth().testTag("moved-" + gemeente.code)
                            .clickable(enabled = !saving) { save { changeRequest(chosen, null, JsonPrimitive(gemeente.code)) } }
                            .padding(vertical = 6.dp))
                    }
                }
                3 -> {
                    Text("When was the child born?", fontWeight = FontWeight.SemiBold)
                    BirthDateInput(birth.value, { birth.value = it }, knowsMonth.value, { knowsMonth.value = it })
                    Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Text("In the Netherlands with you", Modifier.weight(1f))
                        Switch(here.value, { here.value = it }, Modifier.testTag("child-here"))
                    }
                }
                5 -> TextButton(onClick = { save { changeRequest(chosen, child.value, JsonPrimitive(true)) } }, enabled = !saving,
                    modifier = Modifier.testTag("school-registered-yes")) { Text("Yes, registered") }
                else -> {
                    Text("From which date?", fontWeight = FontWeight.SemiBold)
                    EstimatedDatePicker(picker, "change-date")
                }
            }
            val message = error.value
            if (message != null) {
                Text(message, Modifier.testTag("change-error"), color = ColorPalette.danger(), fontSize = 12.5.sp, lineHeight = 17.sp)
            }
        }
    }
}

/** A change saved as a confirmed answer (POST case/answers), about [child] when one is given (its subject_id). */
fun changeRequest(type: ChangeType, child: KnownPerson?, value: JsonElement?): Endpoint {
    val body = linkedMapOf("key" to JsonPrimitive(type.key), "value" to (value ?: JsonNull), "confirmed" to JsonPrimitive(true))
    if (child != null) body["subject_id"] = JsonPrimitive(child.id.toString())
    return Endpoint("POST", "case/answers", ApiRequests.toJsonBytes(body), UuidUtils.randomId())
}

/** A new child (POST case/people): born in [birth], to the month when [knowsMonth], living here when [here]. */
fun newChildRequest(birth: MonthYear, knowsMonth: Boolean, here: Boolean): Endpoint {
    val request = NewPersonRequest("child", here, if (knowsMonth) birth.month else null, birth.year, if (knowsMonth) "month" else "year")
    return Endpoint("POST", "case/people", ApiRequests.serialize(NewPersonRequest.serializer(), request), UuidUtils.randomId())
}

/** A birth month and year: the year a tap earlier or later (BirthDateFields), the month likewise while it is known. */
@Composable
fun BirthDateInput(birth: MonthYear, onChange: (MonthYear) -> Unit, knowsMonth: Boolean, onKnowsMonth: (Boolean) -> Unit) {
    BirthDateFields(birth, knowsMonth) { changed, _ -> onChange(changed) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        Text("I know the month", Modifier.weight(1f))
        Switch(knowsMonth, onKnowsMonth, Modifier.testTag("birth-knows-month"))
    }
    val month = birth.month ?: 1
    if (knowsMonth) {
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(MonthYear.monthNames[month - 1], Modifier.weight(1f).testTag("birth-month"))
            ActionButtonSection("minus.circle", "Earlier", month > 1, "birth-month-minus") { onChange(MonthYear(birth.year, month - 1)) }
            ActionButtonSection("plus.circle", "Later", month < 12, "birth-month-plus") { onChange(MonthYear(birth.year, month + 1)) }
        }
    }
}
