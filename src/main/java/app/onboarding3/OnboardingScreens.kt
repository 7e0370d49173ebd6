/*
 * Compose screens for steps of an onboarding questionnaire: a distance checkbox, a checklist of
 * steps already done, a referral page for asylum and protection, and entry of a work or programme
 * start date. Each screen except DistanceScreen gets the shared QuestionnaireState from
 * resolvePlan() and passes it to its rows, footer and dialog. Those change the answers through
 * calls such as toggleDone, setWorkStart, setStudyStart and back. Which steps were guessed is kept
 * only on the screen, saved by guessedStepsSaver across recreation, and dropped for a row once it
 * is tapped.
 */
package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.onboarding.AnswerType
import app.onboarding.ArrivedBeforeJuly
import app.onboarding.ArrivedThisMonth
import app.onboarding.ArrivedThisWeek
import app.onboarding.ArrivingSoon
import app.onboarding.ChecklistKey
import app.onboarding.EmploymentType
import app.onboarding.Exact
import app.onboarding.HereOverYear
import app.onboarding.Route as HuisvestingRoute
import app.onboarding.NavTarget
import app.onboarding.WorkStartRule
import app.onboarding.workStartRule
import onboarding2.OnboardingFormatter
import app.startup.CountryRegistry
import app.startup.ReferenceData as Municipalities
import app.repository.QuestionnaireState
import app.rules.applicableChecklist
import app.session.screenIcon
import app.theme.Dimens as Corners
import app.theme.ColorPalette as Palette
import app.codec.OptionRow as SettingsRow
import app.wizard.WizardMood

/**
 * Keys in this list are shown first on the completed-steps screen and every other applicable key
 * after them. Within each group, the order comes from applicableChecklist, not from this list.
 */
val requiredSteps = listOf(
    ChecklistKey.BRP_REGISTERED,
    ChecklistKey.BSN_RECEIVED,
    ChecklistKey.DIGID_ACTIVE,
    ChecklistKey.BANK_ACCOUNT,
    ChecklistKey.DUTCH_HEALTH_INSURANCE,
)

/**
 * Each entry gives a row title and an optional subtitle. A key missing here falls back in StepRow
 * to its own label with no subtitle.
 */
val stepDescriptions: Map<ChecklistKey, Pair<String, String?>> =
    mapOf(
        ChecklistKey.BRP_REGISTERED to Pair("Registered at the gemeente", "The BRP registration"),
        ChecklistKey.BSN_RECEIVED to Pair("I have my BSN", "The citizen service number"),
        ChecklistKey.DIGID_ACTIVE to Pair("DigiD is working", null),
        ChecklistKey.BANK_ACCOUNT to Pair("A Dutch bank account", null),
        ChecklistKey.DUTCH_HEALTH_INSURANCE to Pair("Dutch health insurance", null),
        ChecklistKey.RESIDENCE_CARD_COLLECTED to Pair("I collected my residence card", "From the IND desk"),
        ChecklistKey.TB_TEST_DONE to Pair("The TB test is done", null),
        ChecklistKey.RULING_30_APPLIED to Pair("The 30% ruling is applied for", "By you or your employer"),
        ChecklistKey.KVK_REGISTERED to Pair("Registered at the KvK", null),
    )

// Saves the guessed steps by their enum names so they survive recreation.
val guessedStepsSaver =
    Saver<Set<ChecklistKey>, List<String>>(
        save = { steps -> steps.map { it.name } },
        restore = { names -> names.map { ChecklistKey.valueOf(it) }.toSet() },
    )

@Composable
fun DistanceScreen(
    withinDistance: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // The same shape is used for both clip and border, so the background and outline follow the
    // same corners. Padding comes last so that it sits inside the border.
    val shape = RoundedCornerShape(Corners.CARD)
    CheckBox(
        withinDistance,
        onToggle,
        "within-150km",
        modifier.clip(shape).background(Palette.BG).border(1.dp, Palette.BORDER, shape).padding(16.dp),
        color = Palette.INK,
        label = withinDistanceLabel,
    )
}

@Composable
fun CompletedStepsScreen() {
    val state = resolvePlan()
    // Steps ticked in advance from the other answers; their rows say they were guessed.
    val guessed = rememberSaveable(stateSaver = guessedStepsSaver) { mutableStateOf(emptySet<ChecklistKey>()) }
    // Saved together with the guessed set, so that after recreation the effect below sees true and
    // does not guess again over the user's corrections.
    var guessesMade by rememberSaveable { mutableStateOf(false) }
    // Fills the guessed set from guessCompletedSteps() the first time this screen enters
    // composition; a set restored by guessedStepsSaver is kept.
    LaunchedEffect(Unit) {
        if (!guessesMade) {
            guessed.value = state.guessCompletedSteps()
            guessesMade = true
        }
    }
    // Only keys returned for this route and nationality are shown. A guessed key outside this list
    // gets no row.
    val steps = state.answers.route.applicableChecklist(state.answers.nationality)
    // filter keeps the order of steps. For example, steps [TB_TEST_DONE, BSN_RECEIVED,
    // BANK_ACCOUNT] give applicable [BSN_RECEIVED, BANK_ACCOUNT] and optional [TB_TEST_DONE], so
    // the rows show BSN, bank, then TB.
    val applicable = steps.filter { it in requiredSteps }
    val optional = steps.filter { it !in requiredSteps }
    onboardingScreen(
        number = 5,
        title = "What have you done already?",
        subtitle = "Tick anything that is finished. We have guessed a few from how long you have been here — correct us.",
        tone = WizardMood.IDLE,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.DONE),
        footer = { OnboardingFooter(state) },
    ) {
        applicable.forEach { StepRow(state, guessed, it) }
        optional.forEach { StepRow(state, guessed, it) }
    }
}

@Composable
fun StepRow(
    state: QuestionnaireState,
    guessed: MutableState<Set<ChecklistKey>>,
    item: ChecklistKey,
) {
    // Title and subtitle come from stepDescriptions, or from the key's label alone when it has no
    // entry there.
    val described = stepDescriptions[item] ?: Pair(item.label, null)
    // The guessed subtitle needs both conditions. A guessed key that is not in done shows its
    // normal subtitle.
    val guessedHere = item in guessed.value && item in state.answers.done
    // A tap toggles the answer and also removes the key from guessed. Ticking it again later
    // therefore shows the plain subtitle, not the guessed one.
    SettingsRow(
        title = described.first,
        identifier = "done-${item.label}",
        subtitle = if (guessedHere) "Adapty guessed this — tap if it is not done" else described.second,
        selected = item in state.answers.done,
        onClick = {
            state.toggleDone(item)
            guessed.value = guessed.value - item
        },
    )
}

@Composable
fun ProtectionScreen() {
    val state = resolvePlan()
    val context = LocalContext.current
    // Unlike the other screens in this file, this one passes showsSkip = false.
    onboardingScreen(
        number = 41,
        title = "Adapty cannot help with this yet",
        subtitle = "Asylum and protection have their own rules, and getting them wrong is serious. These organisations do this work properly and for free.",
        tone = WizardMood.IDLE,
        showsSkip = false,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.PROTECTION),
        footer = { OnboardingFooter(state) },
    ) {
        ProtectionLinks(context)
    }
}

@Composable
fun WorkStartScreen() {
    val state = resolvePlan()
    // pickerOpen uses plain remember, so an open dialog closes on recreation. The picked date, the
    // date target and alsoWorking are saveable and survive. alsoWorking stays null until the user
    // answers.
    var pickerOpen by remember { mutableStateOf(false) }
    var pickedDate by rememberSaveable { mutableStateOf<Long?>(null) }
    var pickingStudyStart by rememberSaveable { mutableStateOf(false) }
    var alsoWorking by rememberSaveable { mutableStateOf<Boolean?>(null) }
    val answers = state.answers
    // The rule is worked out again from the answers on each recomposition. The title, text and
    // canContinue below all branch on it.
    val rule = workStartRule(answers)
    val title =
        when (rule) {
            WorkStartRule.WORK_SAME_DAY -> "When did you start work?"
            WorkStartRule.PROGRAMME_START -> "Your programme, and any work"
            WorkStartRule.FIRST_WORKING_DAY -> "When did you start work?"
        }
    val text =
        when (rule) {
            WorkStartRule.WORK_SAME_DAY ->
                "Your first working day is what the health-insurance deadline counts from."
            WorkStartRule.PROGRAMME_START ->
                "Health insurance is due four months after your first working day, so the job matters even when studying is the main thing."
            WorkStartRule.FIRST_WORKING_DAY ->
                "Your first working day in the Netherlands."
        }
    // For a programme both its start and the answer about working alongside it are needed.
    val canContinue =
        when (rule) {
            // The work-date rules need only workStart. A programme needs studyStart, and an
            // alsoWorking answer of false counts as answered, while workStart is not checked.
            WorkStartRule.WORK_SAME_DAY,
            WorkStartRule.FIRST_WORKING_DAY,
            -> answers.workStart != null
            WorkStartRule.PROGRAMME_START ->
                answers.studyStart != null && alsoWorking != null
        }
    onboardingScreen(
        number = 38,
        title = title,
        subtitle = text,
        tone = WizardMood.THINKING,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.WORK_START),
        footer = { ContinueFooter(canContinue, state) },
    ) {
        // onPickDate first records whether the dialog is for the study start, then opens it. The
        // confirm handler below reads that flag.
        WorkStartFields(
            rule = rule,
            answers = answers,
            state = state,
            onPickDate = { forStudy ->
                pickingStudyStart = forStudy
                pickerOpen = true
            },
            alsoWorking = alsoWorking,
            onAlsoWorkingChange = { alsoWorking = it },
        )
    }
    // One dialog and one pickedDate serve both dates. pickedDate is not reset between uses, so the
    // last picked value is passed in again.
    if (pickerOpen) {
        DatePickerDialog(
            { pickerOpen = false },
            "work-start-picker",
            "work-start-picker-done",
            pickedDate,
            { pickedDate = it },
            { date ->
                if (pickingStudyStart) state.setStudyStart(date) else state.setWorkStart(date)
                // The dialog closes only after the date is stored on the state.
                pickerOpen = false
            },
        )
    }
}
