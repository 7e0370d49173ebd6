/*
 * Backs three different screens with one three-argument function object, and the secondary
 * constructor used decides which one is drawn: variant 0 lays out a plan with a derived case title
 * and four actions, variant 1 shows the memory status, list and history, and variant 2 builds the
 * settings sections. Each constructor packs its arguments into the same untyped slots in its own
 * order, and invoke casts them back according to variant, so the slot order in a constructor and
 * the casts in its branch must change together. Every branch draws only when the S check on the
 * flags passes and otherwise calls V.
 */
package app.screens2

import android.content.Context
import app.callbacks.PlanCallbacks
import app.compose.ComposeOutlines
import app.format.DateFormats
import app.lambdas.StateLambdas
import app.me.DeviceRows
import app.me.MeRows
import app.me.SettingsSections
import app.memory.LoadingViews
import app.memory.MemoryRowActions
import app.memory.MemoryRows
import app.memory.NavigationRows
import app.models.MeCopy
import app.models.Memory
import app.models.MemoryCopy
import app.models.MemoryEvent
import app.models.MemoryState
import app.models.Plan
import app.models.PlanCue
import app.models.PlanSummary
import app.municipalities.Municipalities
import app.municipalities.Municipality
import app.navigation.Navigator
import app.navigation.NavigatorActions
import app.plan.PlanLambdas
import app.profile.ProfileHeader
import app.repository.AdaptyRepository as CaseRepository
import app.session.SessionRows
import app.theme.ColorPalette as AppColors
import app.ui.Buttons
import app.ui.Typography
import app.ui.Versions
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so variant is always 0, 1 or 2. The slots are shared, and
 * state, extra, handle and scope hold different things per variant; check the matching constructor
 * before reading one.
 */
class MemoryScreenContent private constructor(
    val variant: Int,
    val model: Any,
    val target: Any,
    val host: Any,
    val extra: Any,
    val state: d1.d1_2,
    val handle: Any,
    val scope: Any,
    val repository: CaseRepository,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Memory variant: model is the copy, target the memory list, host the coroutine scope, extra
     * the failed flag, state the loading flag, handle the memory state and scope the expanded
     * state.
     */
    constructor(
        copy: MemoryCopy,
        memories: ArrayList<*>,
        loading: d1.d1_2,
        failed: d1.d1_2,
        scope: CoroutineScope,
        repository: CaseRepository,
        memoryState: d1.d1_2,
        expanded: d1.d1_2,
    ) : this(1, copy, memories, scope, failed, loading, memoryState, expanded, repository)

    /**
     * Settings variant: model is the copy, target the navigator, host the display name, extra the
     * subtitle, handle the Android context and scope the coroutine scope; state is handed on to a
     * StateRows row.
     */
    constructor(
        copy: MeCopy,
        displayName: String,
        subtitle: String,
        navigator: Navigator,
        state: d1.d1_2,
        context: Context,
        scope: CoroutineScope,
        repository: CaseRepository,
    ) : this(2, copy, navigator, displayName, subtitle, state, context, scope, repository)

    /**
     * Plan variant: model is the plan, target the navigator, host the PlanViewModel, extra the
     * fact state, state the title, handle the dialog state and scope the sheet state.
     */
    constructor(
        plan: Plan,
        repository: CaseRepository,
        navigator: Navigator,
        planViewModel: PlanViewModel,
        title: d1.d1_2,
        factState: d1.d1_2,
        dialogState: d1.d1_2,
        sheetState: d1.d1_2,
    ) : this(0, plan, navigator, planViewModel, factState, title, dialogState, sheetState, repository)

    override fun invoke(o: Any?, o2: Any?, o4: Any?): Any? {
        val empty = d1.m_2.a
        // The else branch receives only variant 2, because the three constructors pass no other
        // value.
        when (variant) {
            0 -> {
                val plan = model as Plan
                val navigator = target as Navigator
                val planViewModel = host as PlanViewModel
                val factState = extra as d1.d1_2
                val dialogState = handle as d1.d1_2
                val sheetState = scope as d1.d1_2
                val composer = o2 as d1.j0_2
                val flags = o4 as Int
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    // The summary, the version and the current month are read on each pass, so the
                    // layout follows whatever they hold when it is drawn.
                    val summary = planViewModel.summary.getValue() as PlanSummary
                    val version = Versions.current()
                    val month = repository.currentMonth()
                    val municipalityCue = plan.cues.firstOrNull { cue: PlanCue ->
                        cue.key == "municipality"
                    }
                    val municipalityId = municipalityCue?.value?.asText()
                    val municipality = Municipalities.all().firstOrNull { entry: Municipality ->
                        entry.id == municipalityId
                    }
                    val municipalityName = municipality?.name
                    // Example: a cue keyed "municipality" whose text matches a municipality named
                    // Ghent, with month 3, gives "Month 3 in Ghent"; with a null month it gives
                    // "In Ghent"; with no such cue or no matching id it gives "Your case".
                    val caseTitle = if (municipalityName != null) {
                        if (month != null) "Month $month in $municipalityName" else "In " + municipalityName
                    } else {
                        "Your case"
                    }
                    val title = state.getValue() as String
                    val navigatorChanged = composer.h(navigator)
                    var onNavigate = composer.P()
                    // The navigate action is rebuilt when navigator is reported changed or the
                    // slot is still empty. The fact, dialog and sheet actions below are built only
                    // on the empty case, so they keep the state objects from their first build.
                    if (navigatorChanged || onNavigate === empty) {
                        onNavigate = NavigatorActions(navigator, 1)
                        composer.l0(onNavigate)
                    }
                    val navigateAction = onNavigate as Function1<*, *>
                    var onFact = composer.P()
                    if (onFact === empty) {
                        onFact = PlanLambdas(factState, 15)
                        composer.l0(onFact)
                    }
                    val factAction = onFact as Function1<*, *>
                    var onDialog = composer.P()
                    if (onDialog === empty) {
                        onDialog = StateLambdas(dialogState, 15)
                        composer.l0(onDialog)
                    }
                    val dialogAction = onDialog as Function0<*>
                    var onSheet = composer.P()
                    if (onSheet === empty) {
                        onSheet = StateLambdas(sheetState, 16)
                        composer.l0(onSheet)
                    }
                    val sheetAction = onSheet as Function0<*>
                    // All four cached actions go to the layout bundled in a single PlanCallbacks,
                    // next to the derived case title and the title read from state.
                    Screens.ScreenLayout(
                        plan,
                        summary,
                        version,
                        caseTitle,
                        title,
                        PlanCallbacks(navigateAction, factAction, dialogAction, sheetAction),
                        composer,
                        0,
                    )
                    return Unit
                }
                composer.V()
                return Unit
            }
            1 -> {
                val copy = model as MemoryCopy
                val memories = target as ArrayList<*>
                val failed = extra as d1.d1_2
                val coroutineScope = host as CoroutineScope
                val memoryState = handle as d1.d1_2
                val expanded = scope as d1.d1_2
                val composer = o2 as d1.j0_2
                val flags = o4 as Int
                // The same flags test as in the other branches: flags 17 gives true and flags 16
                // gives false.
                val changed = (flags and 0x11) != 16
                val applier: u2.d2_2 = composer.a
                if (composer.S(flags and 1, changed)) {
                    val spacing = a0.n_2.g(12f)
                    val horizontal = u1.b_2.r
                    // The outer column uses 12 spacing. The failed branch nests its own column
                    // with 8 spacing, which reuses the same constructor and setters.
                    val columnPolicy = a0.e0_2.a(spacing, horizontal, composer, 6)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = u1.n_2.a
                    val materialized = u1.a_2.c(composer, modifier)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = u2.f_2.f
                    d1.s_2.E(composer, columnPolicy, setPolicy)
                    val setLocals = u2.f_2.e
                    d1.s_2.E(composer, locals, setLocals)
                    val setHash = u2.f_2.g
                    d1.s_2.E(composer, hash, setHash)
                    val applyHash = u2.f_2.h
                    d1.s_2.A(composer, applyHash)
                    val setModifier = u2.f_2.d
                    d1.s_2.E(composer, materialized, setModifier)
                    // The cases are checked in order: loading wins over failed, and only when
                    // neither flag is true does the memory state choose between the list, the
                    // empty message and the off message.
                    val loading = state
                    if (loading.getValue() as Boolean) {
                        composer.b0(-694384781)
                        LoadingViews.Loading(copy.text("loading"), "memory-loading", null, composer, 48, 4)
                        composer.p(false)
                    } else if (failed.getValue() as Boolean) {
                        composer.b0(-694381863)
                        val failedPolicy = a0.e0_2.a(a0.n_2.g(8f), horizontal, composer, 6)
                        val failedHash = composer.T.hashCode()
                        val failedLocals = composer.l()
                        val failedModifier = u1.a_2.c(composer, modifier)
                        composer.e0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.o0()
                        }
                        d1.s_2.E(composer, failedPolicy, setPolicy)
                        d1.s_2.E(composer, failedLocals, setLocals)
                        // The nested column passes its hash through
                        // ComposeOutlines.setCompositeHash, with setHash and applyHash, where the
                        // outer column makes separate E and A calls.
                        ComposeOutlines.setCompositeHash(failedHash, composer, setHash, composer, applyHash)
                        d1.s_2.E(composer, failedModifier, setModifier)
                        val message = copy.text("memory_failed")
                        val fontSize = l8.db_2.b(15)
                        val lineHeight = l8.db_2.b(21)
                        val color = AppColors.textPrimary()
                        val style = f3.n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140)
                        z0.m6_2.b(
                            message, v2.j0_2.u(modifier, "memory-failed"), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, style, composer, 48, 0, 131068,
                        )
                        val retryLabel = copy.text("retry")
                        val retryColor = AppColors.textPrimary()
                        // Retry is rebuilt only when the coroutine scope or the repository is
                        // reported changed. The loading, failed and memory-state objects are
                        // captured when it is built.
                        val retryChanged = composer.h(coroutineScope) or composer.h(repository)
                        var onRetry = composer.P()
                        if (retryChanged || onRetry === empty) {
                            onRetry = MemoryActions(coroutineScope, loading, failed, repository, memoryState, 6)
                            composer.l0(onRetry)
                        }
                        Buttons.TextAction(retryLabel, "memory-retry", retryColor, null, onRetry as Function0<*>, composer, 48, 8)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // A null memory state counts as off, the same as one whose enabled is
                        // false, so both show the memory_off text.
                        val current = memoryState.getValue() as MemoryState?
                        if (current != null && current.enabled) {
                            // Enabled with an empty list shows the memory_empty text instead of
                            // rows.
                            if (memories.isEmpty()) {
                                composer.b0(-50390974)
                                val message = copy.text("memory_empty")
                                val fontSize = l8.db_2.b(15)
                                val lineHeight = l8.db_2.b(21)
                                val color = AppColors.textPrimary()
                                val style = f3.n0_2.a(
                                    f3.n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140), AppColors.textSecondary(),
                                    0L, null, null, 0L, null, 0L, null, 16777214,
                                )
                                z0.m6_2.b(
                                    message, v2.j0_2.u(modifier, "memory-empty"), 0L, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131068,
                                )
                                composer.p(false)
                            } else {
                                composer.b0(-50196728)
                                val size = memories.size
                                var index = 0
                                // The loop walks the list by index and casts each item to Memory,
                                // so an element of any other type throws a ClassCastException
                                // here.
                                while (index < size) {
                                    val item = memories[index]
                                    index++
                                    val memory = item as Memory
                                    val memoryChanged = composer.h(memory)
                                    var onClick = composer.P()
                                    // Each row's click action is keyed on its own memory and
                                    // shares the single expanded state, so a memory reported
                                    // changed gets a fresh MemoryRowActions.
                                    if (memoryChanged || onClick === empty) {
                                        onClick = MemoryRowActions(2, memory, expanded)
                                        composer.l0(onClick)
                                    }
                                    MemoryRows.MemoryRow(memory, copy, onClick as Function0<*>, composer, 0)
                                }
                                composer.p(false)
                            }
                        } else {
                            composer.b0(-50589498)
                            val message = copy.text("memory_off")
                            val fontSize = l8.db_2.b(15)
                            val lineHeight = l8.db_2.b(21)
                            val color = AppColors.textPrimary()
                            val style = f3.n0_2.a(
                                f3.n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140), AppColors.textSecondary(), 0L,
                                null, null, 0L, null, 0L, null, 16777214,
                            )
                            z0.m6_2.b(
                                message, v2.j0_2.u(modifier, "memory-off"), 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, style, composer, 48, 0, 131068,
                            )
                            composer.p(false)
                        }
                    }
                    // History is read again from memoryState after the branches above, so it is
                    // drawn under the loading, failed, off or list content whenever the state has
                    // events. A null state yields an empty list and only an empty group.
                    val latest = memoryState.getValue() as MemoryState?
                    val history: List<MemoryEvent> = latest?.history ?: emptyList()
                    if (!history.isEmpty()) {
                        composer.b0(-50005396)
                        val heading = copy.text("memory_history")
                        val fontSize = l8.db_2.b(15)
                        val weight = j3.k_2.j
                        val color = AppColors.textPrimary()
                        val headingStyle = f3.n0_2(color, fontSize, weight, 0L, 0, 0L, 16777208)
                        val gap = 8f
                        z0.m6_2.b(
                            heading, v2.j0_2.u(a0.g_2.B(modifier, 0.0f, gap, 0.0f, 0.0f, 13), "memory-history"), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, headingStyle, composer, 48, 0, 131068,
                        )
                        // Each event gets a full-width row: the kind text with weight 1 fills the
                        // free space, then an 8-wide spacer, then the formatted date.
                        for (event in history) {
                            val rowModifier = v2.j0_2.u(a0.s2_2.d(modifier, 1.0f), "memory-history-row")
                            val rowPolicy = a0.l2_2.a(a0.n_2.a, u1.b_2.o, composer, 0)
                            val rowHash = composer.T.hashCode()
                            val rowLocals = composer.l()
                            val rowMaterialized = u1.a_2.c(composer, rowModifier)
                            val rowConstructor = u2.f_2.b
                            composer.e0()
                            if (composer.S) {
                                composer.k(rowConstructor)
                            } else {
                                composer.o0()
                            }
                            d1.s_2.E(composer, rowPolicy, u2.f_2.f)
                            d1.s_2.E(composer, rowLocals, u2.f_2.e)
                            d1.s_2.E(composer, rowHash, u2.f_2.g)
                            d1.s_2.A(composer, u2.f_2.h)
                            d1.s_2.E(composer, rowMaterialized, u2.f_2.d)
                            // Underscores become spaces, so a kind of "a_b" shows as "a b"; no
                            // other formatting is applied.
                            val kind = event.kind.replace("_", " ")
                            val kindStyle = f3.n0_2.a(
                                Typography.body(), AppColors.textPrimary(), 0L, null, null, 0L, null, 0L, null, 16777214,
                            )
                            if (!(1.0f > 0.0)) {
                                b0.a_2.a("invalid weight; must be greater than zero")
                            }
                            z0.m6_2.b(
                                kind, a0.u1_2(1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                kindStyle, composer, 0, 0, 131068,
                            )
                            a0.g_2.f(composer, a0.s2_2.o(modifier, gap))
                            // The date row uses the body typography as is, while the kind text
                            // adds AppColors.textPrimary() to the same body style.
                            z0.m6_2.b(
                                DateFormats.format(event.at), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, Typography.body(), composer, 0, 0, 131070,
                            )
                            composer.p(true)
                        }
                        composer.p(false)
                    } else {
                        composer.b0(-49364409)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val copy = model as MeCopy
                val displayName = host as String
                val subtitle = extra as String
                val navigator = target as Navigator
                val context = handle as Context
                val coroutineScope = scope as CoroutineScope
                val composer = o2 as d1.j0_2
                val flags = o4 as Int
                // Unlike the other two variants, this branch builds its row objects fresh on every
                // pass and caches none of them.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    // Eight sections are drawn in a fixed order: the profile header, two copy rows
                    // under the knows_intro caption, a single row with a fixed caption, then the
                    // navigation, state, device and session groups.
                    SettingsSections.Section(
                        384, 3, composer, null,
                        listOf(o1.l_2.d(-1608709834, ProfileHeader(displayName, subtitle), composer)), null,
                    )
                    SettingsSections.Section(
                        384, 1, composer, copy.text("knows_intro"),
                        listOf(
                            o1.l_2.d(595243384, MeRows(copy, navigator, 4), composer),
                            o1.l_2.d(179916567, MeRows(copy, navigator, 5), composer),
                        ), null,
                    )
                    SettingsSections.Section(
                        432, 1, composer, "Which kinds of letter Lettra may read, and how to stop it.",
                        listOf(o1.l_2.d(1295980798, MeRows(copy, navigator, 6), composer)), null,
                    )
                    SettingsSections.Section(
                        384, 3, composer, null,
                        listOf(
                            o1.l_2.d(165585078, MeRows(copy, navigator, 7), composer),
                            o1.l_2.d(-249741739, NavigationRows(navigator, 1, 0.toByte()), composer),
                            o1.l_2.d(-665068556, MeRows(copy, navigator, 8), composer),
                        ), null,
                    )
                    // The StateRows row is the only one that receives this variant's state slot.
                    SettingsSections.Section(
                        384, 3, composer, null,
                        listOf(
                            o1.l_2.d(-49244075, NavigationRows(navigator, 2, 0.toByte()), composer),
                            o1.l_2.d(-464570892, StateRows(state, 14), composer),
                        ), null,
                    )
                    SettingsSections.Section(
                        384, 3, composer, null,
                        listOf(
                            o1.l_2.d(-264073228, MeRows(copy, navigator, 9), composer),
                            o1.l_2.d(-679400045, MeRows(copy, navigator, 1), composer),
                        ), null,
                    )
                    SettingsSections.Section(
                        384, 3, composer, null,
                        listOf(
                            o1.l_2.d(-478902381, DeviceRows(context, 1), composer),
                            o1.l_2.d(-894229198, DeviceRows(context, 2), composer),
                        ), null,
                    )
                    // The closing section holds two copy rows and a SessionRows row, which is
                    // given the coroutine scope and the repository.
                    SettingsSections.Section(
                        432, 1, composer, "Your case stays on the server. Signing in again brings it back.",
                        listOf(
                            o1.l_2.d(-693731534, MeRows(copy, navigator, 2), composer),
                            o1.l_2.d(-1109058351, MeRows(copy, navigator, 3), composer),
                            o1.l_2.d(-1524385168, SessionRows(11, coroutineScope, repository), composer),
                        ), null,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
