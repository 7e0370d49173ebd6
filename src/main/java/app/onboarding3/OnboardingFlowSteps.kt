package app.onboarding3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agent.ErrorMessages
import app.codec.ChecklistItem
import app.codec.IconCatalog
import app.codec.LinkButton
import app.codec.PrimaryButton
import app.codec.OptionRow
import app.models.Plan
import app.onboarding.AnswerType
import app.onboarding.ArrivingSoon
import app.onboarding.ChecklistKey
import app.onboarding.ChildAnswer
import app.onboarding.EmploymentType
import app.onboarding.Exact
import app.onboarding.MonthYear
import app.onboarding.NavTarget
import app.onboarding.OnboardingAnswers
import app.onboarding.PartnerAnswer
import app.onboarding.Route
import app.onboarding.WithPartner
import app.onboarding.WorkStartRule
import app.onboarding.ArrivedBeforeJuly
import app.onboarding.HereOverYear
import app.repository.AdaptyRepository
import app.repository.AuthState
import app.repository.QuestionnaireState
import app.repository.Tab
import app.rules.applicableChecklist
import app.screens.OnboardingContent
import app.session.ViewModelActions
import app.session.primaryIcon
import app.codec.rememberAnswerHandler
import app.push.answerReminders
import app.session.screenIcon
import app.theme.ColorPalette
import app.wizard.WizardMood
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

// The onboarding steps after the questionnaire's first answers (HOUSEHOLD, BUILDING, PLAN, SAVE,
// REMINDERS) and the helpers OnboardingScreens.kt (DONE, PROTECTION, WORK_START) and
// PartnerOnboardingContent.kt call, which the tree names but keeps no body of. Each follows the
// lowered code that composes it, named at its declaration.

/** The current answers (lowered: QuestionnaireState.getAnswers()). */
val QuestionnaireState.answers: OnboardingAnswers get() = getAnswers()

private fun QuestionnaireState.update(change: (OnboardingAnswers) -> OnboardingAnswers) {
    answersFlow.value = change(getAnswers())
}

/** Ticks or unticks a first step on the DONE screen. */
fun QuestionnaireState.toggleDone(item: ChecklistKey) =
    update { it.copy(done = if (item in it.done) it.done - item else it.done + item) }

/**
 * Ticks the applicable first steps that someone here that long has usually done (over a year: the
 * five steps of anyone settling here; a few months: registration and the BSN) and returns them.
 * Answers already ticked by hand are left as they are, and nothing is guessed over them.
 */
fun QuestionnaireState.guessCompletedSteps(): Set<ChecklistKey> {
    val answers = getAnswers()
    if (answers.done.isNotEmpty()) return emptySet()
    val usual = when (answers.arrival) {
        HereOverYear -> setOf(ChecklistKey.BRP_REGISTERED, ChecklistKey.BSN_RECEIVED, ChecklistKey.DIGID_ACTIVE,
            ChecklistKey.BANK_ACCOUNT, ChecklistKey.DUTCH_HEALTH_INSURANCE)
        ArrivedBeforeJuly -> setOf(ChecklistKey.BRP_REGISTERED, ChecklistKey.BSN_RECEIVED)
        else -> emptySet()
    }
    val guessed = answers.route.applicableChecklist(answers.nationality).filter { it in usual }.toSet()
    update { it.copy(done = it.done + guessed) }
    return guessed
}

/** A checkbox row (lowered restart: ToggleComposable → OnboardingScreensKt.CheckBox). */
@Composable
fun CheckBox(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    tag: String,
    modifier: Modifier,
    color: Color,
    label: @Composable ColumnScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onToggle)
            .testTag(tag),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        Column(Modifier.weight(1f)) {
            androidx.compose.runtime.CompositionLocalProvider(
                androidx.compose.material3.LocalContentColor provides color,
            ) { label() }
        }
    }
}

/** The distance checkbox's label (app.ui.ScreenContentLambda's last branch). */
val withinDistanceLabel: @Composable ColumnScope.() -> Unit = {
    Text(
        "Before moving, I lived within 150\u00a0km of the Dutch border",
        color = ColorPalette.INK,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
    Text(
        "This decides whether the 30% ruling can apply.",
        modifier = Modifier.padding(top = 3.dp),
        color = ColorPalette.muted(),
        fontSize = 13.5.sp,
    )
}

/**
 * The PROTECTION step's links (app.account.ScreenContent's protection body): one link a
 * organisation, each opening its site, then the note for people from Ukraine.
 */
@Composable
fun ProtectionLinks(context: Context) {
    val links = listOf(
        "COA \u2014 Centraal Orgaan opvang asielzoekers" to "https://www.coa.nl/en",
        "VluchtelingenWerk Nederland" to "https://www.vluchtelingenwerk.nl/en",
        "Your gemeente" to "https://www.rijksoverheid.nl/onderwerpen/gemeenten",
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, url) in links) {
            LinkButton(label, "protection-links") {
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
        Text(
            "If you came from Ukraine under the temporary protection scheme, your gemeente registers you directly and much of this works differently.",
            modifier = Modifier.testTag("ukraine-note"),
            color = ColorPalette.secondaryText(),
            fontSize = ColorConstants.third,
        )
    }
}

/** WORK_START's Continue (OnboardingContentLambda kind 2, "work-start-continue"; ViewModelActions 21). */
@Composable
fun ContinueFooter(canContinue: Boolean, state: QuestionnaireState) {
    PrimaryButton("Continue", "work-start-continue", canContinue, onClick = { ViewModelActions(state, 21).invoke() })
}

/**
 * The fields of WORK_START (app.agent.ui.ScreenContentLambda's onboarding scaffold): for a programme,
 * its start (picked, or the arrival day) and whether there is a job too; otherwise the first working
 * day (the arrival day, another date, or not yet), with the 150 km question for a highly skilled
 * migrant or an employed EU citizen.
 */
@Composable
fun WorkStartFields(
    rule: WorkStartRule,
    answers: OnboardingAnswers,
    state: QuestionnaireState,
    onPickDate: (Boolean) -> Unit,
    alsoWorking: Boolean?,
    onAlsoWorkingChange: (Boolean?) -> Unit,
) {
    val arrival = answers.arrival
    val workStart = answers.workStart
    if (rule == WorkStartRule.PROGRAMME_START) {
        val studyStart = answers.studyStart
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("When does your programme start?", color = ColorPalette.textPrimary(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                OptionRow("Pick the date", "study-start-date", describeSituation(studyStart), null, studyStart is Exact) { onPickDate(true) }
                OptionRow("It has already started", "study-already-started", null, null, studyStart != null && studyStart == arrival) {
                    ViewModelActions(state, 28).invoke()
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Do you also have a job in the Netherlands?", color = ColorPalette.textPrimary(), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                OptionRow("No", "student-job-no", null, null, alsoWorking == false) {
                    onAlsoWorkingChange(false)
                    state.update { it.copy(workStart = null) }
                }
                OptionRow("Yes", "student-job-yes", describeSituation(workStart), null, alsoWorking == true) {
                    onAlsoWorkingChange(true)
                    onPickDate(false)
                }
            }
        }
        return
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OptionRow("The same day I arrived", "work-same-day", null, null, workStart != null && workStart == arrival) {
            ViewModelActions(state, 29).invoke()
        }
        OptionRow("Another date", "work-another-date", describeSituation(workStart), null, workStart is Exact) { onPickDate(false) }
        OptionRow("Not yet", "work-not-yet", "I have not started working here", null, workStart == ArrivingSoon) {
            CityActionHandler(state, 0).invoke()
        }
    }
    if (answers.route == Route.HSM || (answers.route == Route.EU && answers.employmentType == EmploymentType.EMPLOYED)) {
        DistanceScreen(answers.livedWithin150km ?: false, { within -> state.update { it.copy(livedWithin150km = within) } },
            Modifier.padding(top = 22.dp))
    }
}

// ── HOUSEHOLD (PartnerOnboardingContent and the footer of ScreenRenderer's household body) ──

/** Text sizes of the household step. */
object TextSizes {
    val heading = 17.sp
    val subheading = 15.sp
    val body = 15.sp
}

fun QuestionnaireState.pickPartner(partner: PartnerAnswer) = update { it.copy(partner = partner) }

/** The partner is here, on the route already picked for them (none yet: null). */
fun QuestionnaireState.pickPartnerHere(route: Route?) = update { it.copy(partner = WithPartner(route)) }

fun QuestionnaireState.pickRoute(route: Route) = update { it.copy(partner = WithPartner(route)) }

/** A round icon button (lowered: BirthdayScreenKt.ActionButtonSection(symbol, label, enabled, id, onClick)). */
@Composable
fun ActionButtonSection(symbol: String, label: String, enabled: Boolean, id: String, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled, modifier = Modifier.testTag(id)) {
        Icon(IconCatalog.findIcon(symbol), contentDescription = label)
    }
}

/** A labelled checkbox row (lowered restart: CardComposable → OnboardingScreensKt.CheckRow). */
@Composable
fun CheckRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit, tag: String) {
    CheckBox(checked, onChange, tag, Modifier, ColorPalette.INK) {
        Text(label, fontSize = TextSizes.body)
    }
}

/** A child's year of birth, one year earlier or later a tap; the month stays as it was known. */
@Composable
fun BirthDateFields(birth: MonthYear, knowsMonth: Boolean, onChange: (MonthYear, Boolean) -> Unit) {
    val thisYear = java.time.LocalDate.now().year
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Born in ${birth.year}", Modifier.weight(1f).testTag("birth-year"), fontSize = TextSizes.body)
        ActionButtonSection("minus.circle", "Earlier", enabled = birth.year > thisYear - 30, id = "birth-year-minus") {
            IntPairCallback(onChange, birth, knowsMonth, 1).invoke(birth.year - 1)
        }
        ActionButtonSection("plus.circle", "Later", enabled = birth.year < thisYear, id = "birth-year-plus") {
            IntPairCallback(onChange, birth, knowsMonth, 1).invoke(birth.year + 1)
        }
    }
}

/** The HOUSEHOLD step: partner and children (PartnerOnboardingContent) above Continue and "Skip for now". */
@Composable
fun HouseholdScreen() {
    val state = resolvePlan()
    val answers = state.getAnswers()
    val children = remember {
        mutableStateListOf<ChildRow>().apply {
            addAll(answers.children.map { ChildRow(MonthYear(it.birthYear, it.birthMonth), it.birthMonth != null, it.inNetherlands) })
        }
    }
    val routeVisit = rememberSaveable { mutableStateOf(false) }
    val partner = answers.partner
    onboardingScreen(
        number = 6,
        title = "Who is with you?",
        tone = WizardMood.IDLE,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.HOUSEHOLD),
        footer = { HouseholdFooter(state, children) },
    ) {
        PartnerOnboardingContent(state, partner is WithPartner, (partner as? WithPartner)?.route, routeVisit, children, children.size)
    }
}

/**
 * ScreenRenderer's household body: "Continue" stores the children (DispatchAction 24) and completes
 * HOUSEHOLD; "Skip for now" is ViewModelActions 7 (no partner, no children).
 */
@Composable
fun HouseholdFooter(state: QuestionnaireState, children: SnapshotStateList<ChildRow>) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        PrimaryButton("Continue", "household-continue", onClick = {
            state.update { answers ->
                answers.copy(children = children.map { ChildAnswer(if (it.knowsMonth) it.birth.month else null, it.birth.year, it.here) })
            }
            state.advance(NavTarget.HOUSEHOLD)
        })
        OptionButton("Skip for now", "household-skip", onClick = { ViewModelActions(state, 7).invoke() })
    }
}

// ── BUILDING ──

/**
 * Sends the answers as the case's facts (POST case/facts) and, once the case comes back, completes
 * BUILDING; a failure is kept in lastError for the step to show (lowered: startBuilding with the
 * continuations of buildPlanWithRetry). A second attempt follows a first failure.
 */
fun startBuilding(repository: AdaptyRepository, viewModel: QuestionnaireState, refresh: Boolean) {
    viewModel.draftJob?.cancel()
    viewModel.draftJob = repository.scope.launch { buildPlanWithRetry(repository, viewModel) }
}

suspend fun buildPlanWithRetry(repository: AdaptyRepository, viewModel: QuestionnaireState) {
    viewModel.isSubmitting.value = true
    viewModel.lastError.value = null
    var failure: Exception? = null
    for (attempt in 1..2) {
        try {
            val answers = viewModel.getAnswers()
            viewModel.case.value = repository.submitFacts(viewModel.buildFactsRequest())
            viewModel.savedDraft = answers
            failure = null
            break
        } catch (error: CancellationException) {
            viewModel.isSubmitting.value = false
            throw error
        } catch (error: Exception) {
            failure = error
        }
    }
    viewModel.isSubmitting.value = false
    if (failure != null) {
        viewModel.lastError.value = ErrorMessages.messageFor(failure, "Your plan could not be built just now. Try again.")
    } else if (viewModel.stepHistory.lastOrNull() == NavTarget.BUILDING) {
        viewModel.advance(NavTarget.BUILDING)
    }
}

/**
 * The BUILDING step ("Building your plan…", title-7): builds once on entry (LoadOnceCoroutine) and
 * goes on to the plan, retries on request. Come back to from the plan with the same answers, it
 * says "Your plan is ready." and waits for Continue instead of building again.
 */
@Composable
fun BuildingScreen() {
    val repository = primaryIcon.current
    val state = resolvePlan()
    val loaded = remember { mutableStateOf(false) }
    val ready = state.case.value != null && state.savedDraft == state.getAnswers()
    LaunchedEffect(state) {
        val wasLoaded = loaded.value
        loaded.value = true
        if (!ready && (!wasLoaded || (!state.isSubmitting.value && state.lastError.value == null))) {
            startBuilding(repository, state, false)
        }
    }
    val error = state.lastError.value
    app.codec.ScreenLayout(
        screen = 7,
        title = if (ready && error == null) "Your plan is ready." else "Building your plan\u2026",
        onBack = { state.back() },
        footer = {
            // SignInFlow kind 0: build again; kind 1, for a case no account holds: sign out and go to "Welcome back".
            val signedIn = repository.currentCase()?.account?.state == "linked"
            if (error != null) PrimaryButton("Try again", "building-retry", !state.isSubmitting.value, onClick = SignInFlow(repository, state, signedIn))
            if (error != null && !signedIn) OptionButton("Sign in again", "building-sign-in", onClick = SignInFlow(signedIn, repository, state))
            if (ready && error == null) PrimaryButton("Continue", "building-continue", onClick = { state.advance(NavTarget.BUILDING) })
        },
    ) {
        if (error != null) {
            Text(error, Modifier.testTag("building-error"), color = ColorPalette.error(), fontSize = ColorConstants.second)
        }
    }
}

// ── PLAN and REMINDERS: the reveal ("Here's your plan") ──

/** OnboardingScreens2.showRevealScreen: "Here's your plan" (screen-8, title-8) with an optional bottom slot. */
@Composable
fun RevealScreen(onBack: (() -> Unit)?, bottom: (@Composable ColumnScope.() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    app.codec.ScreenLayout(screen = 8, title = "Here's your plan", onBack = onBack, footer = bottom, content = content)
}

/**
 * The plan in the reveal (ScreenLambda kind 11): how many items are done of all, then the items
 * (the case tab's rows), or the reason there are none.
 */
@Composable
fun PlanContent(plan: Plan?, today: app.models.Version) {
    if (plan == null) return
    val items = plan.groups.flatten()
    val done = plan.groups.done
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("${done.size} of ${items.size} done", Modifier.testTag("plan-progress"), color = ColorPalette.muted(), fontSize = ColorConstants.second)
        if (items.isEmpty()) {
            Text(
                "Vellora has no deadlines for you from what you told us. Add what changes and the plan catches up.",
                Modifier.testTag("plan-empty-reason"),
                color = ColorPalette.muted(),
                fontSize = 13.sp,
            )
        }
        for (item in items) {
            ChecklistItem(item, today, false)
        }
    }
}

/** The PLAN step: the plan the facts gave, and Continue (ViewModelActions 10) to saving it. */
@Composable
fun PlanScreen() {
    val repository = primaryIcon.current
    val state = resolvePlan()
    RevealScreen(
        onBack = { state.back() },
        bottom = { PrimaryButton("Continue", "plan-continue", onClick = { ViewModelActions(state, 10).invoke() }) },
    ) {
        PlanContent(state.case.value ?: repository.currentCase(), state.today)
    }
}

/**
 * Ends the onboarding once the plan is saved (the last step, REMINDERS, leads nowhere): as
 * SignInCoroutine does after a sign-in, the questionnaire is reset and the case tab opens.
 */
fun finishOnboarding(repository: AdaptyRepository, state: QuestionnaireState) {
    state.advance(NavTarget.REMINDERS)
    state.reset()
    repository.screenState.value = AuthState.SIGNED_IN
    repository.caseTabState.value = Tab.CASE
    repository.scope.launch { repository.refreshCase() }
}

/** The REMINDERS step: the saved plan with ReminderOnboardingContent's "Remind me before deadlines" / "Not now". */
@Composable
fun RemindersScreen() {
    val repository = primaryIcon.current
    val state = resolvePlan()
    val context = LocalContext.current
    // "Remind me" asks for the notification permission; the answer registers the push token (answerReminders).
    val remind = rememberAnswerHandler { permission ->
        answerReminders(context, state, repository, permission)
        finishOnboarding(repository, state)
    }
    RevealScreen(
        onBack = null,
        bottom = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                PrimaryButton("Remind me before deadlines", "remind-me", onClick = remind)
                OptionButton("Not now", "reminders-later", onClick = { finishOnboarding(repository, state) })
            }
        },
    ) {
        PlanContent(repository.currentCase(), state.today)
    }
}

// ── SAVE ──

/**
 * The SAVE step (app.agent.SaveLinkPrompt, screen 9): what the plan holds so far, the age toggle
 * and the save error (ScreenLambda kind 0), above OnboardingContent's age-gated "Continue with Google".
 */
@Composable
fun SaveScreen() {
    val repository = primaryIcon.current
    val state = resolvePlan()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val adult = rememberSaveable { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val bsn = remember { mutableStateOf("") }
    onboardingScreen(
        number = 9,
        title = "Want me to keep your plan safe?",
        subtitle = "Make an account, and your plan and reminders survive a new phone.",
        tone = WizardMood.IDLE,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.SAVE),
        footer = { OnboardingContent(context, adult, email, bsn, repository, state, scope, state.isSubmitting.value) },
    ) {
        SaveScaffold(state.case.value ?: repository.currentCase(), adult, state.lastError, state.today)
    }
}

/**
 * ScreenLambda kind 0: up to three items that need you (save-preview), a count of what is to do,
 * done and worth considering, the "I am 18 or older" toggle and the save error.
 */
@Composable
fun SaveScaffold(plan: Plan?, adult: MutableState<Boolean>, saveError: MutableState<String?>, today: app.models.Version) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        if (plan != null) {
            val groups = plan.groups
            val preview = groups.needsYou.take(3)
            if (preview.isNotEmpty()) {
                Column(Modifier.testTag("save-preview")) {
                    for (item in preview) ChecklistItem(item, today, false)
                }
            }
            val open = (groups.needsYou + groups.inProgress + groups.tracking + groups.later).size
            val doneCount = groups.done.size
            val suggestionCount = groups.worthDoingSoon.size
            val parts = ArrayList<String>()
            if (open > 0) {
                parts.add("$open ${if (open == 1) "thing" else "things"} to do")
            } else if (doneCount > 0) {
                parts.add("$doneCount ${if (doneCount == 1) "thing" else "things"} already done")
            }
            if (suggestionCount > 0) parts.add("$suggestionCount worth considering")
            Text(
                if (parts.isEmpty()) "Vellora is watching your dates and will tell you when something is due."
                else parts.joinToString(", ") + ".",
                color = ColorPalette.muted(),
                fontSize = ColorConstants.third,
            )
        }
        Row(
            Modifier.fillMaxWidth()
                .toggleable(value = adult.value, role = Role.Switch, onValueChange = { adult.value = it })
                .testTag("adult-toggle"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("I am 18 or older", Modifier.weight(1f), color = ColorPalette.textPrimary(), fontSize = ColorConstants.third)
            Switch(checked = adult.value, onCheckedChange = null)
        }
        val error = saveError.value
        if (error != null) {
            Text(error, Modifier.testTag("save-error"), color = ColorPalette.ERROR, fontSize = ColorConstants.second)
        }
    }
}
