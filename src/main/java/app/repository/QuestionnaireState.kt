/*
 * Holds the onboarding answers, the stack of screens and related Compose state, and turns the
 * answers into a facts batch request. advance() sets an acknowledgement for the screen just
 * answered, picks the next screen from that screen's ordinal and the chosen route, and hands it to
 * navigateTo(). navigateTo() either pushes the screen onto stepHistory or, when skipping applies,
 * calls exitListener instead. visitedWork is set on leaving WORK and cleared on leaving
 * WORK_START, so leaving ordinal 13 goes back to BUILDING or to CITY. reset() restores every field
 * except today, stepCounter, dismissedTips, exitListener and case.
 */
package app.repository

import app.codec.TodayProvider
import app.codec.buildSummaryItems
import app.codec.findValue
import app.facts.addDateFact
import app.facts.addFact
import app.models.JsonBool
import app.models.StringValue
import app.models.Version
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.ExitListener
import app.onboarding.EmploymentType
import app.onboarding.ChecklistKey as ExtraFlag
import app.onboarding.FactRequest
import app.onboarding.FactsBatchRequest
import app.onboarding.NavTarget
import app.onboarding.NoPartner
import app.onboarding.OnboardingAnswers
import app.onboarding.PartnerJoinsLater
import app.onboarding.PersonRequest
import app.onboarding.Route as RouteType
import app.onboarding.WithPartner

/**
 * State of the guided onboarding questionnaire: the answers, the navigation
 * stack of screens and the facts request built from the answers.
 *
 * When [skipOptionalSteps] is set, steps in [exitSteps] end the flow through
 * [exitListener] instead of being shown.
 */
class QuestionnaireState(val skipOptionalSteps: Boolean = false) {
    /**
     * Read once at construction. buildFactsRequest() passes this same value to every addDateFact
     * call.
     */
    val today: Version = TodayProvider.today()

    // The current answers; read via getAnswers().
    val answersFlow = mutableStateOf(OnboardingAnswers())

    // The navigation stack of onboarding screens.
    val stepHistory = SnapshotStateList<NavTarget>()

    /**
     * Within this class only reset() writes it, setting it back to null.
     */
    val pendingNationality = mutableStateOf<String?>(null)

    /**
     * Sent as the step of each FactsBatchRequest. It changes only through setStepCounter(), and
     * reset() keeps it.
     */
    val stepCounter = mutableIntStateOf(0)

    /**
     * Read when leaving the screen at ordinal 13: true goes to BUILDING and false goes to CITY.
     */
    var visitedWork = false

    /**
     * When false, leaving ordinal 11 or 16 gives no next screen, so the flow stops without
     * navigating.
     */
    var accountStepsEnabled = false

    /**
     * navigateTo() calls this in place of pushing a screen. When it is null, that call does
     * nothing at all.
     */
    var exitListener: ExitListener? = null

    // The acknowledgement line shown after a screen has been answered.
    val hintText = mutableStateOf<String?>(null)

    // Tips the user dismissed, by tip text.
    val dismissedTips = mutableStateOf<Set<String>>(emptySet())

    // Cancelled by reset().
    var draftJob: Job? = null

    val isSubmitting = mutableStateOf(false)

    val caseChanges = SnapshotStateList<Any>()

    val isFinished = mutableStateOf(false)

    val lastError = mutableStateOf<String?>(null)

    // The case the onboarding continues, set by the repository's start.
    val case = mutableStateOf<app.models.Plan?>(null)

    var pendingDraft: OnboardingAnswers? = null

    var savedDraft: OnboardingAnswers? = null

    /** Records the answer of screen [from] and moves on to the screen that follows it. */
    fun advance(from: NavTarget) {
        // The acknowledgement is built from the answers as they stand when this method is called.
        val answers = getAnswers()
        val items = buildSummaryItems(answers)
        // Screens are matched by their position in NavTarget.
        val acknowledgement: String? = when (from.ordinal) {
            2, 14, 15 -> findValue("person.text.rectangle", items)?.let { "$it. Got it." }
            3, 13 -> findValue("calendar", items)?.let { "$it. Noted." }
            4 -> findValue("mappin.and.ellipse", items)?.let { "$it. Good to know." }
            5 -> if (answers.done.isEmpty()) "No problem: we start from the beginning."
                else "Nice, that saves time."
            6 -> if (answers.partner == NoPartner && answers.children.isEmpty()) "Just you. Noted."
                else "Thanks, they're in your plan too."
            12 -> findValue("globe", items)?.let { "A $it passport. Noted." }
            17 -> "Thanks."
            else -> null
        }
        // The hint is set before the next screen is chosen, so a last screen, whose next is null,
        // still shows its acknowledgement.
        hintText.value = acknowledgement
        if (from == NavTarget.WORK) {
            visitedWork = true
        }
        val current = getAnswers()
        val cameFromWork = visitedWork
        val accountSteps = accountStepsEnabled
        val route = current.route
        // Example: leaving ordinal 3 with route HSM, STUDENT or SELF_EMPLOYED goes to WORK_START.
        // No route, or any other route, goes to CITY.
        val next: NavTarget? = when (from.ordinal) {
            0 -> NavTarget.ROUTE
            1 -> NavTarget.PASSPORT
            2 -> when (route) {
                RouteType.FAMILY_NL, RouteType.FAMILY_EU -> NavTarget.FAMILY
                RouteType.SELF_EMPLOYED -> NavTarget.SELF_EMPLOYED
                RouteType.PROTECTION -> NavTarget.PROTECTION
                else -> NavTarget.PASSPORT
            }
            3 -> if (route == null) {
                NavTarget.CITY
            } else if (setOf(RouteType.HSM, RouteType.STUDENT, RouteType.SELF_EMPLOYED).contains(route)) {
                NavTarget.WORK_START
            } else {
                NavTarget.CITY
            }
            4 -> NavTarget.DONE
            5 -> NavTarget.HOUSEHOLD
            // Routes EU, FAMILY_NL, FAMILY_EU and NOT_SURE lead to WORK. No route, or any other
            // route, goes straight to BUILDING.
            6 -> if (route == null || !setOf(RouteType.EU, RouteType.FAMILY_NL, RouteType.FAMILY_EU,
                    RouteType.NOT_SURE).contains(route)) {
                NavTarget.BUILDING
            } else {
                NavTarget.WORK
            }
            7 -> NavTarget.PLAN
            8 -> NavTarget.SAVE
            9 -> NavTarget.REMINDERS
            10 -> null
            11 -> if (accountSteps) NavTarget.CONSENT else null
            12 -> NavTarget.ARRIVAL
            13 -> if (cameFromWork) NavTarget.BUILDING else NavTarget.CITY
            14, 15 -> NavTarget.PASSPORT
            16 -> if (accountSteps) NavTarget.SIGN_IN else null
            17 -> when (current.employmentType) {
                EmploymentType.EMPLOYED, EmploymentType.SELF_EMPLOYED, EmploymentType.STUDYING ->
                    NavTarget.WORK_START
                else -> NavTarget.BUILDING
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Ordinal 10 gives null, and so do 11 and 16 when account steps are off. In those cases
        // the stack stays unchanged, though the hint and the visitedWork flag set above remain.
        if (next == null) {
            return
        }
        // The flag is cleared only after the next screen is chosen, so cameFromWork above still
        // saw the old value.
        if (from == NavTarget.WORK_START) {
            visitedWork = false
        }
        navigateTo(next)
    }

    /** The shell's back action: drops the last step, as [back]. */
    fun undoLastStep() = back()

    /**
     * An empty stack is left alone. Otherwise only the top screen is removed, and answers and the
     * hint stay as they are.
     */
    fun back() {
        val history = stepHistory
        if (!history.isEmpty()) {
            history.removeAt(history.lastIndex)
        }
    }

    /** Builds the facts request for the current answers. */
    fun buildFactsRequest(): FactsBatchRequest {
        val answers = getAnswers()
        val step = stepCounter.intValue
        val route = answers.route
        val today = this.today
        val persons = ArrayList<PersonRequest>()
        // A partner adds one person. The third argument is true for WithPartner and false for
        // PartnerJoinsLater; children fill that same argument from inNetherlands.
        when (answers.partner) {
            NoPartner -> Unit
            is WithPartner -> {
                persons.add(PersonRequest("partner", "partner", true, null, null, null))
            }
            PartnerJoinsLater -> {
                persons.add(PersonRequest("partner", "partner", false, null, null, null))
            }
        }
        // Child ids count from 1, so the second child is "child:2". The last argument is "month"
        // when a birth month is known and "year" otherwise.
        answers.children.forEachIndexed { index, child ->
            persons.add(PersonRequest("child:${index + 1}", "child", child.inNetherlands, child.birthMonth,
                child.birthYear, if (child.birthMonth == null) "year" else "month"))
        }
        val facts = ArrayList<FactRequest>()
        if (route != null) {
            addFact(facts, "route", StringValue(route.key))
        }
        val nationality = answers.nationality
        // Unset answers are passed to addFact as null rather than skipped here; only set values
        // are wrapped.
        addFact(facts, "nationality", if (nationality != null) StringValue(nationality) else null)
        val sponsorType = answers.sponsorType
        addFact(facts, "sponsor_type", if (sponsorType != null) StringValue(sponsorType) else null)
        val selfEmployedVariant = answers.selfEmployedVariant
        addFact(facts, "self_employed_variant",
            if (selfEmployedVariant != null) StringValue(selfEmployedVariant) else null)
        val livedNearby = answers.livedWithin150km
        addFact(facts, "lived_within_150km", if (livedNearby != null) JsonBool(livedNearby) else null)
        val municipality = answers.municipality
        addFact(facts, "municipality", if (municipality != null) StringValue(municipality) else null)
        addDateFact(today, facts, "arrival_date", answers.arrival)
        addDateFact(today, facts, "employment_start_date", answers.workStart)
        addDateFact(today, facts, "study_start_date", answers.studyStart)
        val employmentType = answers.employmentType
        // Employment type is sent only for the same four routes that lead from ordinal 6 to WORK.
        if (employmentType != null && route != null && setOf(RouteType.EU, RouteType.FAMILY_NL,
                RouteType.FAMILY_EU, RouteType.NOT_SURE).contains(route)) {
            addFact(facts, "employment_type", StringValue(employmentType.key))
        }
        // Facts follow ExtraFlag declaration order, not the order of done. Flags that are not chosen
        // are omitted rather than sent as false.
        for (flag in ExtraFlag.entries) {
            if (answers.done.contains(flag)) {
                addFact(facts, flag.label, JsonBool(true))
            }
        }
        return FactsBatchRequest(step, persons, facts)
    }

    fun getAnswers(): OnboardingAnswers = answersFlow.value

    fun isTipDismissed(tipText: String): Boolean = dismissedTips.value.contains(tipText)

    fun dismissTip(
        scope: CoroutineScope,
        tipText: String,
        block: suspend () -> Unit
    ) {
        val dismissed = dismissedTips
        // An already dismissed tip returns before launching, so block runs at most once per tip
        // text; reset() does not clear this set.
        if (dismissed.value.contains(tipText)) return
        // The set is replaced, not changed in place, so the Compose state receives a new value.
        dismissed.value = dismissed.value + tipText
        // The launch happens after the set is updated, so the tip counts as dismissed whether or
        // not block finishes.
        scope.launch { block() }
    }

    fun navigateTo(step: NavTarget) {
        // When skipping applies, the step is neither pushed nor shown, and the exit listener takes
        // over.
        if (skipOptionalSteps && SessionConstants.requiredActions.contains(step)) {
            exitListener?.onExit()
            return
        }
        stepHistory.add(step)
    }

    /** Clears all answers, navigation and pending work. */
    fun reset() {
        hintText.value = null
        answersFlow.value = OnboardingAnswers()
        stepHistory.clear()
        visitedWork = false
        accountStepsEnabled = false
        pendingNationality.value = null
        // The job is cancelled with no cause, and the reference is then dropped so a later reset
        // has nothing to cancel.
        draftJob?.cancel(null)
        draftJob = null
        isSubmitting.value = false
        caseChanges.clear()
        isFinished.value = false
        lastError.value = null
        pendingDraft = null
        savedDraft = null
    }

    fun setStepCounter(value: Int) {
        stepCounter.intValue = value
    }
}
