/*
 * Draws one of three column layouts through a single three-argument function object: an agent hub
 * sheet with header, tabs and tab content; a what-if section built around a list of facts; or an
 * onboarding step that asks for a programme or work start date. Each public constructor fixes kind
 * and stores its arguments in the shared firstArg, secondArg, firstState, secondState, thirdState
 * and extra slots. Each render method casts those slots back to the types its constructor put in.
 * invoke casts the scope, composer and flags, then dispatches on kind. Every render method first
 * checks flags through composer.S and opens each column or row with the same e0, k-or-o0, s_2.E
 * sequence. Each click action is cached through P and l0, and is rebuilt only when its inputs
 * report a change or the slot holds the empty marker.
 */
package app.agent.ui

import app.measure.e0_2
import app.measure.f0_2
import app.measure.g0_2
import app.measure.l2_2
import app.measure.n2_2
import app.measure.s2_2
import app.measure.u1_2
import actions.ContentLambda
import actions.ViewModelCall
import app.agent.AgentScreens
import agent.TextUnits
import android.content.res.Configuration
import callbacks.StateAction
import common.FactTexts
import common.StateSyncEffect
import common.Surfaces
import common.TwoStateAction
import common.ViewModelStateAction
import components.Options
import components.TextStyles
import d1.d1_2
import d1.j0_2
import d1.s1_2
import d1.x2
import app.text.n0_2
import labels.FactLabels
import app.models.AgentSummary
import app.models.ChatCopy
import app.models.Fact
import onboarding.EmploymentStatus
import onboarding.NotYet
import app.onboarding.OnboardingAnswers
import onboarding.OnboardingStep
import onboarding.PermitType
import onboarding.PickedDate
import onboardingui.OnboardingDimens
import onboardingui.OnboardingParts
import onboardingui.ViewModelAction
import onboardingui.ViewModelSetter
import outlined.ComposeOutlines
import r.c0_2
import selection.ThreeStateAction
import app.push.StateSetter
import app.theme.ColorPalette as AppColors
import app.theme.Dimens as Spacing
import v2.l0_2
import viewmodels.OnboardingViewModel
import whatif.FactSelectAction
import app.compose.wrap.f6_2
import app.compose.wrap.m6_2
import app.compose.wrap.s0_2
import app.compose.wrap.u0
import app.compose.wrap.x1_2
import app.compose.wrap.y1_2

/**
 * Column content lambdas, chosen by [kind]:
 * 0 - agent hub sheet, 1 - what-if sheet, 2 - onboarding start date step.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val firstState: d1_2,
    val secondState: d1_2,
    val thirdState: d1_2,
    val extra: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the what-if variant, kind 1. facts and copy go to firstArg and secondArg, and the
     * selected-fact, flag and picked-date states go to the three state slots. The send-failed
     * state goes to extra, which renderWhatIfSection reads as a Boolean state.
     */
    constructor(
        facts: ArrayList<*>,
        copy: ChatCopy,
        selectedFact: d1_2,
        flagOn: d1_2,
        pickedDate: d1_2,
        sendFailed: d1_2,
    ) : this(1, facts, copy, selectedFact, flagOn, pickedDate, sendFailed)

    /**
     * Builds the agent hub variant, kind 0. Parameter order differs from slot order: onOpenDetail,
     * the fifth parameter, lands in secondArg, and selection, the last, lands in extra.
     * renderAgentHub casts both back from those slots.
     */
    constructor(
        onClose: Function0<*>,
        selectedTab: d1_2,
        agent: d1_2,
        pinned: d1_2,
        onOpenDetail: Function1<*, *>,
        selection: d1_2,
    ) : this(0, onClose, onOpenDetail, selectedTab, agent, pinned, selection)

    /**
     * Builds the onboarding variant, kind 2. answers is stored last, in extra, and viewModel in
     * secondArg. renderOnboardingScaffold reads pickerTarget, showPicker and hasJob as firstState,
     * secondState and thirdState.
     */
    constructor(
        step: OnboardingStep,
        answers: OnboardingAnswers,
        viewModel: OnboardingViewModel,
        pickerTarget: d1_2,
        showPicker: d1_2,
        hasJob: d1_2,
    ) : this(2, step, viewModel, pickerTarget, showPicker, hasJob, answers)

    /**
     * Each argument is cast before dispatch, so anything but a g0_2, a j0_2 and an Int fails with
     * a ClassCastException. A null p3 also fails the Int cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only 0 and 1 are matched explicitly. Any other kind, not only 2, falls through to the
        // onboarding layout, which then casts firstArg to OnboardingStep.
        return when (kind) {
            0 -> renderAgentHub(p1 as g0_2, p2 as j0_2, p3 as Int)
            1 -> renderWhatIfSection(p1 as g0_2, p2 as j0_2, p3 as Int)
            else -> renderOnboardingScaffold(p1 as g0_2, p2 as j0_2, p3 as Int)
        }
    }

    /**
     * When step is PROGRAMME_START, draws a study-start group followed by a job question. For any
     * other step, draws the work-start choices, plus an opt-in toggle for some permit types.
     * answers decides which row is shown as selected, and clicks go through cached actions built
     * from viewModel and the three states.
     */
    private fun renderOnboardingScaffold(scope: g0_2, composer: j0_2, flags: Int): Unit {
        val step = firstArg as OnboardingStep
        val answers = extra as OnboardingAnswers
        val workStart = answers.workStart
        val arrivalDate = answers.arrivalDate
        val viewModel = secondArg as OnboardingViewModel
        val empty = d1.m_2.a
        val start = u1.b_2.r
        // Masks bits 0x1 and 0x10, and the result is false only when 0x10 is set and 0x1 is clear.
        // For example, flags 16 gives 16 and false, flags 17 gives 17 and true, and flags 0 gives
        // 0 and true.
        val shouldRender = (flags and 0x11) != 16
        val skipFlag = flags and 1
        // When S returns false, none of the layout below runs and the else branch at the end calls
        // only V.
        if (composer.S(skipFlag, shouldRender)) {
            val programmeStart = OnboardingStep.PROGRAMME_START
            val modifier = u1.n_2.a
            // Both branches share modifier, start, and the workStart and arrivalDate values read
            // above.
            if (step == programmeStart) {
                composer.b0(-2029431308)
                // The outer column uses spacing 20 and holds two inner columns of spacing 8. The
                // gap between the study and job groups is therefore wider than the gap between a
                // question and its options.
                val outerPolicy: f0_2 = e0_2.a(a0.n_2.g(20f), start, composer, 6)
                val outerKeyHash = composer.T.hashCode()
                val outerLocalMap: s1_2 = composer.l()
                val outerModifier = u1.a_2.c(composer, modifier)
                val nodeFactory = u2.f_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                val setMeasurePolicy = u2.f_2.f
                d1.s_2.E(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = u2.f_2.e
                d1.s_2.E(composer, outerLocalMap, setLocalMap)
                val setKeyHash = u2.f_2.g
                d1.s_2.E(composer, outerKeyHash, setKeyHash)
                val applyReuse = u2.f_2.h
                d1.s_2.A(composer, applyReuse)
                val setModifier = u2.f_2.d
                d1.s_2.E(composer, outerModifier, setModifier)
                val groupSpacing = 8f
                val studyPolicy: f0_2 = e0_2.a(a0.n_2.g(groupSpacing), start, composer, 6)
                val studyKeyHash = composer.T.hashCode()
                val studyLocalMap: s1_2 = composer.l()
                val studyModifier = u1.a_2.c(composer, modifier)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, studyPolicy, setMeasurePolicy)
                d1.s_2.E(composer, studyLocalMap, setLocalMap)
                // Here the key hash and reuse step go through ComposeOutlines.updateKeyHash, which
                // receives the same setKeyHash and applyReuse values the outer column passed to
                // s_2.E and s_2.A.
                ComposeOutlines.updateKeyHash(studyKeyHash, composer, setKeyHash, composer, applyReuse)
                d1.s_2.E(composer, studyModifier, setModifier)
                val questionSize = OnboardingDimens.questionSize
                val questionWeight = j3.k_2.j
                m6_2.b(
                    "When does your programme start?", null, AppColors.textPrimary(), questionSize, null,
                    questionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058,
                )
                val studyStart = answers.studyStart
                val studyStartText = OnboardingParts.formatDate(studyStart)
                // The date row is marked selected only when studyStart is a PickedDate. For any
                // other answer value, studyStartText is still passed to the row, but the row stays
                // unselected.
                val hasStudyDate = studyStart is PickedDate
                val pickerChanged = composer.f(firstState)
                var onPickStudyDate = composer.P()
                // The action is rebuilt only when f(firstState) is true or P returned the empty
                // marker d1.m_2.a, and the new object is handed to l0. Otherwise the object P
                // returned is reused. The 1 passed here is the only difference from the work-date
                // action, which passes 2 with the same pair of states.
                if (pickerChanged || onPickStudyDate === empty) {
                    onPickStudyDate = TwoStateAction(firstState, secondState, 1)
                    composer.l0(onPickStudyDate)
                }
                Options.optionRow(
                    "Pick the date", "study-start-date", studyStartText, null, hasStudyDate, false,
                    onPickStudyDate as Function0<*>, composer, 54, 40,
                )
                // Already started is selected only when studyStart equals arrivalDate under ==.
                // Its ViewModelCall, number 28, is rebuilt only when h(viewModel) reports a change
                // or the slot is empty.
                val alreadyStarted = studyStart == arrivalDate
                val viewModelChanged = composer.h(viewModel)
                var onAlreadyStarted = composer.P()
                if (viewModelChanged || onAlreadyStarted === empty) {
                    onAlreadyStarted = ViewModelCall(viewModel, 28)
                    composer.l0(onAlreadyStarted)
                }
                Options.optionRow(
                    "It has already started", "study-already-started", null, null, alreadyStarted, false,
                    onAlreadyStarted as Function0<*>, composer, 54, 44,
                )
                composer.p(true)
                val jobPolicy: f0_2 = e0_2.a(a0.n_2.g(groupSpacing), start, composer, 6)
                val jobKeyHash = composer.T.hashCode()
                val jobLocalMap: s1_2 = composer.l()
                val jobModifier = u1.a_2.c(composer, modifier)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, jobPolicy, setMeasurePolicy)
                d1.s_2.E(composer, jobLocalMap, setLocalMap)
                ComposeOutlines.updateKeyHash(jobKeyHash, composer, setKeyHash, composer, applyReuse)
                d1.s_2.E(composer, jobModifier, setModifier)
                m6_2.b(
                    "Do you also have a job in the Netherlands?", null, AppColors.textPrimary(), questionSize, null,
                    questionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262058,
                )
                // thirdState holds a nullable Boolean: null selects neither answer, false selects
                // No and true selects Yes.
                val noJob = (thirdState.value as Boolean?) == false
                // Kotlin's or does not short-circuit, so f(thirdState) and h(viewModel) are both
                // called on every pass, whatever the first result is.
                val noJobChanged = composer.f(thirdState) or composer.h(viewModel)
                var onNoJob = composer.P()
                if (noJobChanged || onNoJob === empty) {
                    onNoJob = ViewModelStateAction(27, viewModel, thirdState)
                    composer.l0(onNoJob)
                }
                Options.optionRow(
                    "No", "student-job-no", null, null, noJob, false, onNoJob as Function0<*>, composer, 54, 44,
                )
                val workStartText = OnboardingParts.formatDate(workStart)
                val hasJob = (thirdState.value as Boolean?) == true
                // The Yes action is rebuilt when f reports a change for thirdState or firstState.
                // ThreeStateAction receives all three states.
                val hasJobChanged = composer.f(thirdState) or composer.f(firstState)
                var onHasJob = composer.P()
                if (hasJobChanged || onHasJob === empty) {
                    onHasJob = ThreeStateAction(thirdState, firstState, secondState)
                    composer.l0(onHasJob)
                }
                Options.optionRow(
                    "Yes", "student-job-yes", workStartText, null, hasJob, false, onHasJob as Function0<*>,
                    composer, 54, 40,
                )
                // endGroups is called with true, true and false here, where the other branch makes
                // its p calls one by one.
                ComposeOutlines.endGroups(composer, true, true, false)
            } else {
                // Any step other than PROGRAMME_START takes this branch, so the work-start layout
                // is the default.
                composer.b0(-2027789021)
                val measurePolicy: f0_2 = e0_2.a(a0.n_2.g(Spacing.section), start, composer, 6)
                val keyHash = composer.T.hashCode()
                val localMap: s1_2 = composer.l()
                val materialized = u1.a_2.c(composer, modifier)
                val nodeFactory = u2.f_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                d1.s_2.E(composer, localMap, u2.f_2.e)
                d1.s_2.E(composer, keyHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, materialized, u2.f_2.d)
                // Same day is selected when workStart equals arrivalDate. Its ViewModelCall,
                // number 29 here against 28 for the study answer, is rebuilt only when
                // h(viewModel) reports a change or the slot is empty.
                val sameDay = workStart == arrivalDate
                val sameDayChanged = composer.h(viewModel)
                var onSameDay = composer.P()
                if (sameDayChanged || onSameDay === empty) {
                    onSameDay = ViewModelCall(viewModel, 29)
                    composer.l0(onSameDay)
                }
                Options.optionRow(
                    "The same day I arrived", "work-same-day", null, null, sameDay, false,
                    onSameDay as Function0<*>, composer, 54, 44,
                )
                val workStartText = OnboardingParts.formatDate(workStart)
                val hasWorkDate = workStart is PickedDate
                val pickerChanged = composer.f(firstState)
                var onPickWorkDate = composer.P()
                if (pickerChanged || onPickWorkDate === empty) {
                    // Passes 2 where the study-date row passes 1, with the same firstState and
                    // secondState.
                    onPickWorkDate = TwoStateAction(firstState, secondState, 2)
                    composer.l0(onPickWorkDate)
                }
                Options.optionRow(
                    "Another date", "work-another-date", workStartText, null, hasWorkDate, false,
                    onPickWorkDate as Function0<*>, composer, 54, 40,
                )
                // Not yet is selected only when workStart is the NotYet object. The three work
                // rows use separate tests, so none is selected when workStart matches none of
                // them.
                val notYet = workStart == NotYet
                val notYetChanged = composer.h(viewModel)
                var onNotYet = composer.P()
                if (notYetChanged || onNotYet === empty) {
                    onNotYet = ViewModelAction(viewModel, 0)
                    composer.l0(onNotYet)
                }
                Options.optionRow(
                    "Not yet", "work-not-yet", "I have not started working here", null, notYet, false,
                    onNotYet as Function0<*>, composer, 438, 40,
                )
                composer.p(true)
                val permitType = answers.permitType
                // The toggle appears only for permitType HSM, or for EU when employment is
                // EMPLOYED. For example, EU with any other employment value, or any other permit
                // type, takes this empty branch.
                if (permitType != PermitType.HSM &&
                    (permitType != PermitType.EU || answers.employment != EmploymentStatus.EMPLOYED)
                ) {
                    // The empty branch still calls b0 with its own key and then p(false), so it
                    // matches the b0 and p(false) pair made by the toggle branch.
                    composer.b0(-2026614989)
                    composer.p(false)
                } else {
                    composer.b0(-2026894640)
                    val optedIn = answers.optedIn
                    // A null optedIn shows the toggle unchecked. The handler is cast to Function1
                    // and cached on viewModel, like the rows above.
                    val checked = optedIn ?: false
                    val toggleChanged = composer.h(viewModel)
                    var onToggle = composer.P()
                    if (toggleChanged || onToggle === empty) {
                        onToggle = ViewModelSetter(viewModel, 0)
                        composer.l0(onToggle)
                    }
                    OnboardingParts.toggleRow(
                        checked, onToggle as Function1<*, *>, a0.g_2.B(modifier, 0.0f, 22f, 0.0f, 0.0f, 13),
                        composer, 384,
                    )
                    composer.p(false)
                }
                composer.p(false)
            }
        } else {
            composer.V()
        }
    }

    /**
     * With a fact selected, shows that fact with either a flag control or a date picker. With
     * nothing selected, shows either an empty message or one clickable card per fact. A
     * send-failure check follows whichever branch ran.
     */
    private fun renderWhatIfSection(scope: g0_2, composer: j0_2, flags: Int): Unit {
        val facts = firstArg as ArrayList<*>
        val copy = secondArg as ChatCopy
        // extra is read as a state holding a Boolean, and a null value would fail the cast at the
        // sendFailed check below.
        val sendFailed: x2 = extra as d1_2
        val empty = d1.m_2.a
        val centerVertically = u1.b_2.p
        val shouldRender = (flags and 0x11) != 16
        if (composer.S(flags and 1, shouldRender)) {
            val spacing = a0.n_2.g(10f)
            val start = u1.b_2.r
            val measurePolicy: f0_2 = e0_2.a(spacing, start, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap: s1_2 = composer.l()
            val modifier = u1.n_2.a
            val materialized = u1.a_2.c(composer, modifier)
            val nodeFactory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = u2.f_2.f
            d1.s_2.E(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = u2.f_2.e
            d1.s_2.E(composer, localMap, setLocalMap)
            val setKeyHash = u2.f_2.g
            d1.s_2.E(composer, keyHash, setKeyHash)
            val applyReuse = u2.f_2.h
            d1.s_2.A(composer, applyReuse)
            val setModifier = u2.f_2.d
            d1.s_2.E(composer, materialized, setModifier)
            // These three states are also handed to every card's FactSelectAction in the list
            // branch below.
            val selectedState: x2 = firstState
            val selected = selectedState.value as Fact?
            val flagState = secondState
            val dateState: x2 = thirdState
            // A selected fact takes precedence. The list is shown only when nothing is selected,
            // and the empty message only when nothing is selected and facts is empty.
            if (selected != null) {
                composer.b0(-826557192)
                val innerPolicy: f0_2 = e0_2.a(a0.n_2.g(12f), start, composer, 6)
                val innerKeyHash = composer.T.hashCode()
                val innerLocalMap: s1_2 = composer.l()
                val innerModifier = u1.a_2.c(composer, modifier)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, innerPolicy, setMeasurePolicy)
                d1.s_2.E(composer, innerLocalMap, setLocalMap)
                ComposeOutlines.updateKeyHash(innerKeyHash, composer, setKeyHash, composer, applyReuse)
                d1.s_2.E(composer, innerModifier, setModifier)
                val label = FactLabels.label(selected.key)
                val titleStyle: n0_2 = TextStyles.title()
                m6_2.b(
                    label, v2.j0_2.u(modifier, "what-if-chosen"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, titleStyle, composer, 48, 0, 131068,
                )
                val explanation = selected.explanation
                // The flag row is used only when explanation and its value() are both non-null. A
                // null explanation, or a null value(), falls through to the date picker branch.
                if (explanation?.value() != null) {
                    composer.b0(1169145341)
                    val rowModifier = v2.j0_2.u(s2_2.d(modifier, 1.0f), "what-if-flag")
                    val rowPolicy: n2_2 = l2_2.a(a0.n_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap: s1_2 = composer.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowPolicy, setMeasurePolicy)
                    d1.s_2.E(composer, rowLocalMap, setLocalMap)
                    ComposeOutlines.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyReuse)
                    d1.s_2.E(composer, rowMaterialized, setModifier)
                    val valueText = FactTexts.valueText(selected)
                    val labelStyle: n0_2 = TextStyles.label()
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    m6_2.b(
                        valueText, u1_2(1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, labelStyle, composer, 0, 0, 131068,
                    )
                    val flagOn = flagState.value as Boolean
                    // Unlike the other cached actions, this setter is built only when P returns
                    // the empty marker, with no change check. The first StateSetter is therefore
                    // reused on later passes even if flagState is a different object.
                    var onFlagChange = composer.P()
                    if (onFlagChange === empty) {
                        onFlagChange = StateSetter(flagState, 28)
                        composer.l0(onFlagChange)
                    }
                    val accent = AppColors.accent()
                    f6_2.a(
                        flagOn, onFlagChange as Function1<*, *>, null, false,
                        z0.o_2.h(b2.v_2.c, accent, 0L, 0L, 0L, 0L, 0L, 0L, composer, 65532), composer, 48, 92,
                    )
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.b0(1169754739)
                    // Z receives selected.id with a fixed key before the picker state is made, so
                    // the id takes part in the calls around the picker.
                    composer.Z(-793549065, selected.id)
                    // dateState must hold a Number, which toLong converts, so an Int 0 becomes 0L.
                    // A null value fails the cast.
                    val pickerState: y1_2 = x1_2.p((dateState.value as Number).toLong(), null, composer, 30)
                    val pickerChanged = composer.f(pickerState)
                    var syncEffect = composer.P()
                    if (pickerChanged || syncEffect === empty) {
                        // StateSyncEffect receives pickerState and dateState. It is rebuilt only
                        // when f(pickerState) reports a change or the slot is empty, and is then
                        // passed with pickerState to d1.s_2.f.
                        syncEffect = StateSyncEffect(pickerState, dateState, null, 3)
                        composer.l0(syncEffect)
                    }
                    d1.s_2.f(composer, pickerState, syncEffect as Function2<*, *, *>)
                    val pickerColors: s0_2 = u0.a(AppColors.background(), composer)
                    x1_2.b(
                        pickerState, v2.j0_2.u(modifier, "what-if-date"), null, pickerColors, null, null, false,
                        null, composer, 1794096,
                    )
                    composer.p(false)
                    composer.p(false)
                }
                composer.p(true)
                composer.p(false)
            } else if (facts.isEmpty()) {
                composer.b0(148206748)
                // The empty message uses 15 sp text with a 21 sp line height. The style is built
                // on textPrimary and then passed to n0_2.a with textSecondary.
                val emptyText = copy.getOrEmpty("what_if_nothing")
                val fontSize = TextUnits.sp(15)
                val lineHeight = TextUnits.sp(21)
                val textColor = AppColors.textPrimary()
                val baseStyle = n0_2(textColor, fontSize, null, 0L, 0, lineHeight, 16646140)
                val emptyStyle = n0_2.a(
                    baseStyle, AppColors.textSecondary(), 0L, null, null, 0L, null, 0L, null, 16777214,
                )
                m6_2.b(
                    emptyText, v2.j0_2.u(modifier, "what-if-empty"), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, emptyStyle, composer, 48, 0, 131068,
                )
                composer.p(false)
            } else {
                composer.b0(148465567)
                // size is read once before the loop, and index is incremented right after each
                // element is read. Each element is cast to Fact, so a non-Fact entry throws
                // ClassCastException.
                val size = facts.size
                var index = 0
                while (index < size) {
                    val item = facts[index]
                    index++
                    val fact = item as Fact
                    val cardModifier = Surfaces.card(s2_2.d(modifier, 1.0f), 3)
                    val factChanged = composer.h(fact)
                    var onClick = composer.P()
                    if (factChanged || onClick === empty) {
                        // Each card's action is rebuilt only when h(fact) reports a change or the
                        // slot is empty. It receives the fact, the three shared states and 2.
                        onClick = FactSelectAction(fact, selectedState, flagState, dateState, 2)
                        composer.l0(onClick)
                    }
                    // Options.clickable wraps the card modifier first, then the what-if-fact
                    // string goes through v2.j0_2.u, and finally a0.g_2.y is applied with 14.
                    val rowModifier = a0.g_2.y(
                        v2.j0_2.u(
                            Options.clickable(3, composer, onClick as Function0<*>, cardModifier, false),
                            "what-if-fact",
                        ),
                        14f,
                    )
                    val rowPolicy: n2_2 = l2_2.a(a0.n_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocalMap: s1_2 = composer.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val rowFactory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(rowFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowPolicy, u2.f_2.f)
                    d1.s_2.E(composer, rowLocalMap, u2.f_2.e)
                    d1.s_2.E(composer, rowKeyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, rowMaterialized, u2.f_2.d)
                    val label = FactLabels.label(fact.key)
                    val bodyStyle: n0_2 = TextStyles.body()
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    m6_2.b(
                        label, u1_2(1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, bodyStyle, composer, 0, 0, 131068,
                    )
                    a0.g_2.f(composer, s2_2.o(modifier, 8f))
                    m6_2.b(
                        FactTexts.valueText(fact), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        TextStyles.caption(), composer, 0, 0, 131070,
                    )
                    composer.p(true)
                }
                composer.p(false)
            }
            // This check runs after whichever branch ran above, so the failure text can appear
            // below the chosen fact, the empty message or the fact list. The else branch still
            // calls b0 with its own key and then p(false).
            if (sendFailed.value as Boolean) {
                composer.b0(149343425)
                val failedText = copy.getOrEmpty("send_failed")
                // Uses 12.5 sp text with a 17 sp line height, starting from textSecondary and then
                // passed to n0_2.a with the error color.
                val fontSize = TextUnits.sp(12.5)
                val lineHeight = TextUnits.sp(17)
                val textColor = AppColors.textSecondary()
                val baseStyle = n0_2(textColor, fontSize, null, 0L, 0, lineHeight, 16646140)
                val failedStyle = n0_2.a(
                    baseStyle, AppColors.error(), 0L, null, null, 0L, null, 0L, null, 16777214,
                )
                m6_2.b(
                    failedText, v2.j0_2.u(modifier, "what-if-failed"), 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, failedStyle, composer, 48, 0, 131068,
                )
                composer.p(false)
            } else {
                composer.b0(149488133)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
    }

    /**
     * Draws a close button, the agent header with a pin action and a tab row with a badge count.
     * It then calls c0_2.f with the selected tab, whose content lambda carries onOpenDetail and
     * selection.
     */
    private fun renderAgentHub(scope: g0_2, composer: j0_2, flags: Int): Unit {
        val onClose = firstArg as Function0<*>
        val onOpenDetail = secondArg as Function1<*, *>
        val selection = extra as d1_2
        val empty = d1.m_2.a
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            // Reads the Configuration from composer.j(l0_2.a) and takes screenHeightDp as a float.
            val screenHeight = (composer.j(l0_2.a) as Configuration).screenHeightDp.toFloat()
            val modifier = u1.n_2.a
            // The value passed to s2_2.g is screenHeight times 0.85, so an 800 dp screen gives
            // 680.
            val sheetModifier = v2.j0_2.u(s2_2.g(s2_2.d(modifier, 1.0f), screenHeight * 0.85f), "agent-hub")
            val measurePolicy: f0_2 = e0_2.a(a0.n_2.c, u1.b_2.r, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap: s1_2 = composer.l()
            val materialized = u1.a_2.c(composer, sheetModifier)
            val nodeFactory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, measurePolicy, u2.f_2.f)
            d1.s_2.E(composer, localMap, u2.f_2.e)
            d1.s_2.E(composer, keyHash, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // badgeCount stays 0 unless secondState holds a non-null AgentSummary with a non-null
            // badge, in which case it takes badge.count.
            var badgeCount = 0
            AgentScreens.showCloseButton(onClose, composer, 0)
            val activeAgent = secondState.value as AgentSummary?
            val isPinned = thirdState.value as Boolean
            var onTogglePin = composer.P()
            // The pin action is built once, only when P returns the empty marker. thirdState must
            // hold a non-null Boolean for the cast above.
            if (onTogglePin === empty) {
                onTogglePin = StateAction(thirdState, 9)
                composer.l0(onTogglePin)
            }
            AgentScreens.showAgentHeader(
                activeAgent, isPinned, onTogglePin as Function0<*>,
                a0.g_2.B(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), composer, 3456,
            )
            // firstState must hold an AgentTab. It is read here for the tab row and again for
            // c0_2.f below.
            val selectedTab = firstState.value as AgentTab
            val summary = secondState.value as AgentSummary?
            if (summary != null) {
                val badge = summary.badge
                if (badge != null) {
                    badgeCount = badge.count
                }
            }
            val tabChanged = composer.f(firstState)
            var onSelectTab = composer.P()
            if (tabChanged || onSelectTab === empty) {
                // The tab setter is rebuilt when f(firstState) reports a change or the slot is
                // empty. It is handed to showAgentTabs as a one-argument function.
                onSelectTab = StateSetter(firstState, 8)
                composer.l0(onSelectTab)
            }
            val topPadding = 22f
            AgentScreens.showAgentTabs(
                selectedTab, badgeCount, onSelectTab as Function1<*, *>,
                a0.g_2.B(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13), composer, 3072,
            )
            // c0_2.f receives the current tab, the label tab, and a ContentLambda of kind 4 built
            // from onOpenDetail and selection, wrapped by o1.l_2.d with a fixed key. topPadding 22
            // is reused here, with 40 as a further argument.
            c0_2.f(
                firstState.value as AgentTab, a0.g_2.B(modifier, 0.0f, topPadding, 0.0f, 40f, 5), null, "tab",
                o1.l_2.d(-1453822966, ContentLambda(4, onOpenDetail, selection), composer), composer, 27696, 4,
            )
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
