/*
 * Lays out a numbered onboarding screen and a final plan reveal screen, plus the shared bordered
 * panel, the "YOUR CASE SO FAR" card and its wrapping item list. Each function builds a dirty
 * bitmask by checking its arguments with the composer. It then either builds its nested layout or
 * calls composer.V(), and ends by attaching a restart object that holds its arguments. The
 * questionnaire state comes from resolvePlan and flows into the panel content and, through
 * showCaseSoFar and showItemList, into the summary card. A Boolean holder that starts false,
 * together with a launch effect, drives a progress value from 0 to 1, and that value feeds the
 * GraphicsLayerBlock layers.
 */
package app.onboarding3

import app.measure.l2_2
import app.measure.s2_2
import app.measure.u1_2
import app.ui.GraphicsLayerBlock
import app.ui.RevealScreenRestart
import android.content.Context
import android.provider.Settings
import app.session.ItemListContent
import app.session.ItemListRestart
import app.session.primaryIcon
import d1.d1_2
import d1.y2_2
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import compose.CaseSoFarRestart
import app.theme.ColorPalette as AppColors
import app.theme.Dimens
import java.util.ArrayList
import app.codec.OnboardingComposablesKt
import app.codec.SummaryItemsKt
import app.agent.AgentViewsKt
import app.agent.db_2
import app.agent.ui.AgentApproval
import app.agent.ui.TrimBottomBlock
import app.onboarding2.PanelRestart
import app.letter.DefaultValueFactory
import app.letter.ShowOnLaunchEffect
import app.compose.wrap.m6_2

object OnboardingScreens2 {
    /**
     * resolvePlan looks this key up through composer.j first; only a null result there falls back
     * to the AdaptyRepository onboarding state.
     */
    @JvmField
    val contentSpec = y2_2(DefaultValueFactory(28))

    // Small top-left corner, large corners elsewhere
    @JvmField
    val panelShape = h0.d_2(h0.b_2(6f), h0.b_2(22f), h0.b_2(22f), h0.b_2(22f))

    // ── Onboarding screen: top bar, agent avatar with panel, content, optional case summary and bottom slot ─
    @JvmStatic
    fun showOnboardingScreen(
        screenIndex: Int, title: String?, subtitle: String?, approval: AgentApproval?, showCase: Boolean,
        onBack: ob.a_2?, topBarAction: ob.e_2?, bottomContent: ob.f_2?, content: o1.f_2, composer: d1.j0_2,
        changed: Int, defaults: Int
    ) {
        composer.c0(-74192918)
        // The title's 2-bit field sits at 0x30 and is filled only when the caller left it zero: 32
        // if composer.f(title) is true, 16 if false. For example, changed = 0 with f true gives
        // dirty = 32.
        var dirty = if ((changed and 0x30) == 0) (if (composer.f(title)) 32 else 16) or changed else changed
        val subtitleDefault = defaults and 4
        var currentSubtitle = subtitle
        if (subtitleDefault != 0) {
            // Bit 4 of defaults means the caller omitted subtitle. The field is then set to 0x180
            // without consulting the composer, and the value itself is replaced by null further
            // down.
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(subtitle)) 256 else 128)
        }
        val showCaseDefault = defaults and 0x10
        // Bit 0x10 of defaults marks showCase as omitted, and it later defaults to true rather
        // than false.
        if (showCaseDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(showCase)) 16384 else 8192)
        }
        val onBackDefault = defaults and 0x20
        // Unlike title and subtitle, the onBack field is recomputed even when changed already
        // carries bits in 0x30000.
        var dirty2 = if (onBackDefault != 0) {
            dirty or 0x30000
        } else {
            dirty or (if (composer.h(onBack)) 131072 else 65536)
        }
        val topBarDefault = defaults and 0x40
        var currentTopBarAction = topBarAction
        dirty2 = if (topBarDefault != 0) {
            dirty2 or 0x180000
        } else {
            dirty2 or (if (composer.h(topBarAction)) 1048576 else 524288)
        }
        val bottomDefault = defaults and 0x80
        var currentBottom = bottomContent
        if (bottomDefault != 0) {
            dirty2 = dirty2 or 0xc00000
        } else if ((0xc00000 and changed) == 0) {
            dirty2 = dirty2 or (if (composer.h(bottomContent)) 8388608 else 4194304)
        }
        var currentShowCase = showCase
        val finalSubtitle: String?
        val currentOnBack: ob.a_2?
        if (composer.S(dirty2 and 1, (dirty2 and 0x2492493) != 38347922)) {
            // Defaults are resolved here only on the layout path. The else branch keeps the raw
            // arguments, and those are what the restart object receives.
            if (subtitleDefault != 0) {
                currentSubtitle = null
            }
            if (showCaseDefault != 0) {
                currentShowCase = true
            }
            currentOnBack = if (onBackDefault != 0) null else onBack
            if (topBarDefault != 0) {
                currentTopBarAction = null
            }
            if (bottomDefault != 0) {
                currentBottom = null
            }
            // The state is resolved once per pass and shared by the panel content and the case
            // summary.
            val state = resolvePlan(composer)
            val empty = d1.m_2.a
            // This holder starts as false and is created only when composer.P() returns the
            // d1.m_2.a marker; on later passes the returned value is reused instead of being
            // rebuilt.
            var shown = composer.P()
            if (shown === empty) {
                shown = d1.s_2.x(false)
                composer.l0(shown)
            }
            val shownState = shown as d1_2
            var effect = composer.P()
            if (effect === empty) {
                // The launch effect gets the same holder and the index 1. showRevealScreen builds
                // the same effect with index 2.
                effect = ShowOnLaunchEffect(shownState, null, 1)
                composer.l0(effect)
            }
            d1.s_2.f(composer, ab.a0_2.a, effect as ob.e_2)
            val spring = s.d_2.t(0.78f, 400.0f, null, 4)
            // Worked case: on a first pass the holder is false, so the target is 0f. Once the
            // value becomes true, the target is 1f and progress moves toward it under the spring
            // parameters 0.78f and 400f.
            val target = if (shownState.value as Boolean) 1.0f else 0.0f
            val progress = s.e_2.a(target, spring, "onboarding-shown", composer, 3120, 20)
            // The root fills the screen with the screenBackground colour, and a0.g_2.r and
            // a0.g_2.C are applied around that. The reveal screen builds its root without the r
            // call.
            val rootModifier = a0.g_2.r(a0.g_2.C(u.n_2.g(s2_2.c, AppColors.screenBackground(), b2.c0_2.b)))
            val top = a0.n_2.c
            val start = u1.b_2.r
            val rootPolicy = a0.e0_2.a(top, start, composer, 0)
            val rootKeyHash = java.lang.Long.hashCode(composer.T)
            val rootLocals = composer.l()
            val rootMaterialized = u1.a_2.c(composer, rootModifier)
            val nodeFactory = u2.f_2.b
            // Each layout node follows the same order: e0, then k(nodeFactory) when composer.S is
            // true or o0 otherwise, then the policy, locals, key hash and modifier setters, then
            // the children, and finally a closing p(true).
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            val setPolicy = u2.f_2.f
            d1.s_2.E(composer, rootPolicy, setPolicy)
            val setLocals = u2.f_2.e
            d1.s_2.E(composer, rootLocals, setLocals)
            val setKeyHash = u2.f_2.g
            d1.s_2.E(composer, rootKeyHash, setKeyHash)
            val setKeyHashBlock = u2.f_2.h
            d1.s_2.A(composer, setKeyHashBlock)
            val setModifier = u2.f_2.d
            d1.s_2.E(composer, rootMaterialized, setModifier)
            // Both branches pair a b0 call carrying its own key with the p(false) that follows.
            // The header row is emitted only when at least one of onBack and topBarAction is
            // non-null.
            if (currentOnBack == null && currentTopBarAction == null) {
                composer.b0(-1755882142)
            } else {
                composer.b0(-610832021)
                // Shifting by 15 moves the onBack field (0x30000) down to 0x6 and the topBar field
                // (0x180000) down to 0x30. When both come from defaults, the header flags are 6 |
                // 48 = 54.
                OnboardingComposablesKt.Header(currentOnBack, currentTopBarAction, composer, dirty2 shr 15 and 0x7e, 4)
            }
            composer.p(false)
            val columnScope = a0.g0_2.a
            val companion = u1.n_2.a
            // The body takes the remaining column height with the true fill flag of columnScope.a,
            // fills the width and scrolls. As a result, the header above it and the bottom slot
            // below it stay fixed.
            val scrollModifier = u.n_2.t(s2_2.d(columnScope.a(companion, true), 1.0f), u.n_2.s(composer), true)
            val screenPadding = Dimens.screenPadding
            // The test tag embeds the index, so screen 3 is tagged "screen-3". The vertical insets
            // are 8 at the top and Dimens.bottomPadding at the bottom.
            val bodyModifier = v2.j0_2.u(
                a0.g_2.B(a0.g_2.A(scrollModifier, screenPadding, 0.0f, 2), 0.0f, 8f, 0.0f, Dimens.bottomPadding, 5),
                "screen-$screenIndex"
            )
            val bodyPolicy = a0.e0_2.a(top, start, composer, 0)
            val bodyKeyHash = java.lang.Long.hashCode(composer.T)
            val bodyLocals = composer.l()
            val bodyMaterialized = u1.a_2.c(composer, bodyModifier)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, bodyPolicy, setPolicy)
            d1.s_2.E(composer, bodyLocals, setLocals)
            mb.a_2.s(bodyKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
            d1.s_2.E(composer, bodyMaterialized, setModifier)
            val centerVertically = u1.b_2.o
            val rowSpacing = 12f
            // The avatar and the panel share a row with 12 units of spacing, and the children are
            // centred vertically.
            val rowPolicy = l2_2.a(a0.n_2.g(rowSpacing), centerVertically, composer, 54)
            val rowKeyHash = java.lang.Long.hashCode(composer.T)
            val rowLocals = composer.l()
            val rowMaterialized = u1.a_2.c(composer, companion)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, rowPolicy, setPolicy)
            d1.s_2.E(composer, rowLocals, setLocals)
            mb.a_2.s(rowKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
            d1.s_2.E(composer, rowMaterialized, setModifier)
            val avatarSize = 64f
            val avatarModifier = a0.g_2.B(companion, 0.0f, 4f, 0.0f, 0.0f, 13)
            // The layer block is rebuilt whenever composer.f(progress) reports a change, and
            // otherwise comes from the slot. Indexes 6, 7 and 8 let the avatar, panel and content
            // layers differ for the same progress.
            val avatarChanged = composer.f(progress)
            var avatarLayer = composer.P()
            if (avatarChanged || avatarLayer === empty) {
                avatarLayer = GraphicsLayerBlock(progress, 6)
                composer.l0(avatarLayer)
            }
            AgentViewsKt.AgentAvatar(avatarSize, null, approval, b2.c0_2.p(avatarModifier, avatarLayer as ob.c_2), composer, 390, 2)
            if (!(1.0f > 0.0)) {
                b0.a_2.a("invalid weight; must be greater than zero")
            }
            // The weight of 1.0 makes the panel take all row width left after the 64-unit avatar
            // and the 12-unit gap.
            val weight = u1_2(1.0f, true)
            val panelChanged = composer.f(progress)
            var panelLayer = composer.P()
            if (panelChanged || panelLayer === empty) {
                panelLayer = GraphicsLayerBlock(progress, 7)
                composer.l0(panelLayer)
            }
            val resolvedState = state
            finalSubtitle = currentSubtitle
            // ScreenPanelContent receives the resolved state, the index, the title and the
            // subtitle after defaulting, so an omitted subtitle reaches it as null.
            showPanel(
                b2.c0_2.p(weight, panelLayer as ob.c_2),
                o1.l_2.d(-628395482, ScreenPanelContent(resolvedState, screenIndex, title, finalSubtitle), composer),
                composer,
                48
            )
            // Closing the row here, before the content column opens, places the caller's content
            // below the avatar and panel inside the scrolling body.
            composer.p(true)
            val contentModifier = a0.g_2.B(companion, 0.0f, 22f, 0.0f, 0.0f, 13)
            val contentChanged = composer.f(progress)
            var contentLayer = composer.P()
            if (contentChanged || contentLayer === empty) {
                contentLayer = GraphicsLayerBlock(progress, 8)
                composer.l0(contentLayer)
            }
            val layeredContent = b2.c0_2.p(contentModifier, contentLayer as ob.c_2)
            val contentPolicy = a0.e0_2.a(top, start, composer, 0)
            val contentKeyHash = java.lang.Long.hashCode(composer.T)
            val contentLocals = composer.l()
            val contentMaterialized = u1.a_2.c(composer, layeredContent)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, contentPolicy, setPolicy)
            d1.s_2.E(composer, contentLocals, setLocals)
            mb.a_2.s(contentKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
            d1.s_2.E(composer, contentMaterialized, setModifier)
            // The caller's content runs inside a column that carries the progress layer with index
            // 8, and it receives 54 as its flags.
            content.c(columnScope, composer, 54)
            composer.p(true)
            // When currentShowCase is true, resolvePlan must have returned non-null state, because
            // the !! below throws NullPointerException otherwise.
            if (currentShowCase) {
                composer.b0(725591740)
                showCaseSoFar(
                    48,
                    composer,
                    SummaryItemsKt.buildSummaryItems(resolvedState!!.answers()),
                    a0.g_2.B(companion, 0.0f, 28f, 0.0f, 0.0f, 13)
                )
                composer.p(false)
            } else {
                composer.b0(725699372)
                composer.p(false)
            }
            // This closes the scrolling body, so the optional bottom slot is laid out outside the
            // scroll but still inside the root column.
            composer.p(true)
            if (currentBottom != null) {
                composer.b0(-1753350558)
                val bottomModifier = a0.g_2.u(
                    a0.g_2.B(a0.g_2.A(s2_2.d(companion, 1.0f), screenPadding, 0.0f, 2), 0.0f, 10f, 0.0f, rowSpacing, 5)
                )
                val bottomPolicy = a0.e0_2.a(top, u1.b_2.s, composer, 48)
                // Worked flags: with bottomContent defaulted, the field 0xc00000 shifted right by
                // 12 gives 0xc00, and adding 0x180 makes 0xd80. Passed on, 0xd80 shifted right by
                // 6 and masked with 0x70 gives 0x30, and adding 6 makes 54. The compared cases
                // give 38 (changed) or 22 (unchanged).
                val bottomFlags = dirty2 shr 12 and 0x1c00 or 0x180
                val bottomKeyHash = java.lang.Long.hashCode(composer.T)
                val bottomLocals = composer.l()
                val bottomMaterialized = u1.a_2.c(composer, bottomModifier)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, bottomPolicy, setPolicy)
                d1.s_2.E(composer, bottomLocals, setLocals)
                mb.a_2.s(bottomKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
                d1.s_2.E(composer, bottomMaterialized, setModifier)
                // The bottom slot sits in a full-width column whose children are aligned by
                // u1.b_2.s, with 10 units of inset above and 12 below.
                currentBottom.c(columnScope, composer, bottomFlags shr 6 and 0x70 or 6)
                composer.p(true)
                composer.p(false)
            } else {
                composer.b0(-1753073790)
                composer.p(false)
            }
            composer.p(true)
        } else {
            // On this branch nothing is laid out, and the values stored for restart are the
            // arguments exactly as passed, with no defaulting.
            composer.V()
            currentOnBack = onBack
            finalSubtitle = currentSubtitle
        }
        val endRestartGroup = composer.t()
        if (endRestartGroup != null) {
            // The restart object receives the original changed and defaults, so a re-run resolves
            // the default bits again by the same rules.
            endRestartGroup.d = OnboardingScreenRestart(
                screenIndex, title, finalSubtitle, approval, currentShowCase, currentOnBack,
                currentTopBarAction, currentBottom, content, changed, defaults
            )
        }
    }

    // ── Reveal screen: "Here's your plan" with the finished agent, content and optional bottom slot ─
    @JvmStatic
    fun showRevealScreen(onBack: ob.a_2?, bottomContent: ob.f_2?, content: o1.f_2, composer: d1.j0_2, changed: Int) {
        // 54 is used both for the content flags and for the bottom slot flags.
        val contentFlags = 54
        composer.c0(1303571731)
        // The onBack field is always ORed in: 2048 when composer.h(onBack) is true and 1024
        // otherwise, whatever changed already holds.
        val dirty = changed or (if (composer.h(onBack)) 2048 else 1024)
        // Mask 0x12493 is 74899, one above the compared value 74898, so the second argument is
        // false only when bit 0 is clear and the masked bits equal 74898.
        if (composer.S(dirty and 1, (0x12493 and dirty) != 74898)) {
            val empty = d1.m_2.a
            var shown = composer.P()
            if (shown === empty) {
                shown = d1.s_2.x(false)
                composer.l0(shown)
            }
            val shownState = shown as d1_2
            var effect = composer.P()
            if (effect === empty) {
                effect = ShowOnLaunchEffect(shownState, null, 2)
                composer.l0(effect)
            }
            d1.s_2.f(composer, ab.a0_2.a, effect as ob.e_2)
            // The label "reveal-shown" and the timing values 600 and 350 separate this animation
            // from the spring on the onboarding screen. Its progress drives only the content
            // layer.
            val progress = s.e_2.a(
                if (shownState.value as Boolean) 1.0f else 0.0f,
                s.d_2.u(600, 350, null, 4),
                "reveal-shown", composer, 3120, 20
            )
            val rootModifier = a0.g_2.C(u.n_2.g(s2_2.c, AppColors.screenBackground(), b2.c0_2.b))
            val top = a0.n_2.c
            val start = u1.b_2.r
            val rootPolicy = a0.e0_2.a(top, start, composer, 0)
            val rootKeyHash = java.lang.Long.hashCode(composer.T)
            val rootLocals = composer.l()
            val rootMaterialized = u1.a_2.c(composer, rootModifier)
            val nodeFactory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            val setPolicy = u2.f_2.f
            d1.s_2.E(composer, rootPolicy, setPolicy)
            val setLocals = u2.f_2.e
            d1.s_2.E(composer, rootLocals, setLocals)
            val setKeyHash = u2.f_2.g
            d1.s_2.E(composer, rootKeyHash, setKeyHash)
            val setKeyHashBlock = u2.f_2.h
            d1.s_2.A(composer, setKeyHashBlock)
            val setModifier = u2.f_2.d
            d1.s_2.E(composer, rootMaterialized, setModifier)
            if (onBack != null) {
                composer.b0(-452945804)
                // Shifting by 9 turns 2048 into 4 and 1024 into 2, and the mask 0xe keeps only
                // that field. The header always gets null for its top-bar action.
                OnboardingComposablesKt.Header(onBack, null, composer, dirty shr 9 and 0xe, 6)
            } else {
                composer.b0(-1156395931)
            }
            composer.p(false)
            val columnScope = a0.g0_2.a
            val companion: u1.q_2 = u1.n_2.a
            val scrollModifier = u.n_2.t(s2_2.d(columnScope.a(companion, true), 1.0f), u.n_2.s(composer), true)
            val screenPadding = Dimens.screenPadding
            // The tag is fixed at "screen-8", and the top inset is 4 where the numbered screens
            // use 8.
            val bodyModifier = v2.j0_2.u(
                a0.g_2.B(a0.g_2.A(scrollModifier, screenPadding, 0.0f, 2), 0.0f, 4f, 0.0f, Dimens.bottomPadding, 5),
                "screen-8"
            )
            val bodyPolicy = a0.e0_2.a(top, start, composer, 0)
            val bodyKeyHash = java.lang.Long.hashCode(composer.T)
            val bodyLocals = composer.l()
            val bodyMaterialized = u1.a_2.c(composer, bodyModifier)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, bodyPolicy, setPolicy)
            d1.s_2.E(composer, bodyLocals, setLocals)
            mb.a_2.s(bodyKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
            d1.s_2.E(composer, bodyMaterialized, setModifier)
            // The reveal screen always shows the agent in the DONE approval state, with no caller
            // input.
            val doneState = AgentApproval.DONE
            val centerHorizontally = u1.b_2.s
            val alignElement = a0.d1_2(centerHorizontally)
            companion.d(alignElement)
            val bottomTrim = 10f
            // The badge is centred horizontally and trimmed by TrimBottomBlock using the same
            // 10-unit value that later sets the bottom slot's top inset.
            AgentViewsKt.AgentBadge(doneState, 180, s2.x_2.k(alignElement, TrimBottomBlock(3, bottomTrim)), composer, 54, 0)
            val titleSize = db_2.b(32)
            val titleLineHeight = db_2.b(37)
            val bold = j3.k_2.k
            val titleSpacing = db_2.a(-0.7)
            val titleColor = AppColors.titleText()
            // Size 32 on a 37 line height with -0.7 letter spacing gives a tight bold headline in
            // the titleText colour.
            val titleStyle = f3.n0_2(titleColor, titleSize, bold, titleSpacing, 0, titleLineHeight, 16646008)
            m6_2.b(
                "Here's your plan", v2.j0_2.u(s2_2.d(companion, 1.0f), "title-8"), 0L, 0L, null, null, null, 0L, null,
                q3.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 130044
            )
            composer.b0(-899791877)
            composer.p(false)
            val contentModifier = a0.g_2.B(companion, 0.0f, 22f, 0.0f, 0.0f, 13)
            // Only the content column fades in, through layer index 5; the header, badge and title
            // appear without a layer.
            val contentChanged = composer.f(progress)
            var contentLayer = composer.P()
            if (contentChanged || contentLayer === empty) {
                contentLayer = GraphicsLayerBlock(progress, 5)
                composer.l0(contentLayer)
            }
            val layeredContent = b2.c0_2.p(contentModifier, contentLayer as ob.c_2)
            val contentPolicy = a0.e0_2.a(top, start, composer, 0)
            val contentKeyHash = java.lang.Long.hashCode(composer.T)
            val contentLocals = composer.l()
            val contentMaterialized = u1.a_2.c(composer, layeredContent)
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, contentPolicy, setPolicy)
            d1.s_2.E(composer, contentLocals, setLocals)
            mb.a_2.s(contentKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
            d1.s_2.E(composer, contentMaterialized, setModifier)
            content.c(columnScope, composer, contentFlags)
            composer.p(true)
            composer.p(true)
            // The bottom slot is placed after the scrolling body closes, so it stays pinned below
            // the scroll, as on the onboarding screen.
            if (bottomContent != null) {
                composer.b0(-1155160891)
                val bottomModifier = a0.g_2.u(
                    a0.g_2.B(a0.g_2.A(s2_2.d(companion, 1.0f), screenPadding, 0.0f, 2), 0.0f, bottomTrim, 0.0f, 12f, 5)
                )
                val bottomPolicy = a0.e0_2.a(top, centerHorizontally, composer, 48)
                val bottomKeyHash = java.lang.Long.hashCode(composer.T)
                val bottomLocals = composer.l()
                val bottomMaterialized = u1.a_2.c(composer, bottomModifier)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, bottomPolicy, setPolicy)
                d1.s_2.E(composer, bottomLocals, setLocals)
                mb.a_2.s(bottomKeyHash, composer, setKeyHash, composer, setKeyHashBlock)
                d1.s_2.E(composer, bottomMaterialized, setModifier)
                bottomContent.c(columnScope, composer, contentFlags)
                composer.p(true)
                composer.p(false)
            } else {
                composer.b0(-1154884123)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        val endRestartGroup = composer.t()
        if (endRestartGroup != null) {
            endRestartGroup.d = RevealScreenRestart(onBack, bottomContent, content, changed)
        }
    }

    // ── Rounded, bordered panel used by each screen body ─────────────
    @JvmStatic
    fun showPanel(modifier: u1.q_2?, content: o1.f_2, composer: d1.j0_2, changed: Int) {
        composer.c0(1517390098)
        // Only the modifier is checked with the composer: 4 if composer.f(modifier) is true,
        // otherwise 2, ORed into changed.
        val dirty = (if (composer.f(modifier)) 4 else 2) or changed
        // The skip test compares dirty masked with 0x13 against 18, so the layout path is skipped
        // only when bit 0 is clear and the masked bits equal 18.
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val fillWidth = s2_2.d(modifier, 1.0f)
            val shape = panelShape
            // The modifier chain fills the width, passes panelShape to y1.g_2.b, fills with
            // panelBackground, draws a 1-unit panelBorder outline in the same shape, and finally
            // applies the 16 and 14 insets.
            val panelModifier = a0.g_2.z(
                u.n_2.h(u.n_2.g(y1.g_2.b(fillWidth, shape), AppColors.panelBackground(), b2.c0_2.b), 1f, AppColors.panelBorder(), shape),
                16f,
                14f
            )
            val policy = a0.e0_2.a(a0.n_2.c, u1.b_2.r, composer, 0)
            val keyHash = java.lang.Long.hashCode(composer.T)
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, panelModifier)
            val nodeFactory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, policy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, keyHash, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // Content is called with flags 54 inside a column that uses top and start arrangement.
            content.c(a0.g0_2.a, composer, 54)
            composer.p(true)
        } else {
            composer.V()
        }
        val endRestartGroup = composer.t()
        if (endRestartGroup != null) {
            // The trailing 1 selects which PanelRestart behaviour is used; the other arguments are
            // the ones this call received.
            endRestartGroup.d = PanelRestart(modifier, content, changed, 1)
        }
    }

    // ── "YOUR CASE SO FAR" card echoing the answers given so far ─
    @JvmStatic
    fun showCaseSoFar(changed: Int, composer: d1.j0_2, items: ArrayList<*>, modifier: u1.q_2?) {
        composer.c0(1511166601)
        // Items are checked with composer.h and give 4 when the check is true and 2 otherwise.
        // That field is later forwarded to showItemList through the 0xe mask.
        val dirty = changed or (if (composer.h(items)) 4 else 2)
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            // With an empty list nothing is drawn. A CaseSoFarRestart with index 1 is attached
            // when composer.t() returns a group, and the method returns before the card modifier
            // is built.
            if (items.isEmpty()) {
                val emptyRestartGroup = composer.t()
                if (emptyRestartGroup != null) {
                    emptyRestartGroup.d = CaseSoFarRestart(items, modifier, changed, 1)
                    return
                }
                return
            }
            // The card fills the width and uses an 18-unit rounded shape with the cardBackground
            // colour and 14 units of inset.
            val cardModifier = a0.g_2.y(
                u.n_2.g(y1.g_2.b(s2_2.d(modifier, 1.0f), h0.e_2.a(18f)), AppColors.cardBackground(), b2.c0_2.b),
                14f
            )
            // The semantics block is created only once, when the slot holds the d1.m_2.a marker,
            // and is reused on later passes.
            var semantics = composer.P()
            if (semantics === d1.m_2.a) {
                semantics = SemanticsBlock(2)
                composer.l0(semantics)
            }
            // The card gets the "case-so-far" test tag and is wrapped by r.f0_2.a with spring
            // parameters 0.7f and 400f.
            val animatedModifier = r.f0_2.a(
                v2.j0_2.u(c3.p_2.b(cardModifier, true, semantics as ob.c_2), "case-so-far"),
                s.d_2.t(0.7f, 400.0f, null, 4)
            )
            // The label and the item list are stacked with 10 units of spacing and aligned to the
            // start.
            val policy = a0.e0_2.a(a0.n_2.g(10f), u1.b_2.r, composer, 6)
            val keyHash = java.lang.Long.hashCode(composer.T)
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, animatedModifier)
            val nodeFactory = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, policy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, keyHash, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // The section label uses 11.5 text with 0.7 letter spacing, bold, in the sectionLabel
            // colour.
            val labelSize = db_2.a(11.5)
            val bold = j3.k_2.k
            val labelSpacing = db_2.a(0.7)
            m6_2.b(
                "YOUR CASE SO FAR", null, AppColors.sectionLabel(), labelSize, null, bold, null, labelSpacing, null, null,
                0L, 0, false, 0, 0, null, composer, 102260742, 0, 261802
            )
            // The call passes only the items field of dirty, dirty and 0xe, so a change in items
            // reaches the list's own check.
            showItemList(dirty and 0xe, composer, items, null)
            composer.p(true)
        } else {
            composer.V()
        }
        val endRestartGroup = composer.t()
        if (endRestartGroup != null) {
            // This restart is used on a completed pass and carries index 2. The empty-list path
            // uses index 1.
            endRestartGroup.d = CaseSoFarRestart(items, modifier, changed, 2)
        }
    }

    // ── Wrapping layout of the case items ─────────────────
    @JvmStatic
    fun showItemList(changed: Int, composer: d1.j0_2, items: ArrayList<*>?, modifier: u1.q_2?) {
        composer.c0(2145310423)
        // The items field is computed only when changed and 6 is zero. 0x30 is always added, so
        // the modifier is never checked against the composer.
        val dirty = (if ((changed and 6) == 0) (if (composer.h(items)) 4 else 2) or changed else changed) or 0x30
        var usedModifier: u1.q_2? = modifier
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val companion = u1.n_2.a
            val fillWidth = s2_2.d(companion, 1.0f)
            val spacing = 8f
            // The flow layout fills the width with 8 units of spacing on both axes, and
            // ItemListContent receives 14 together with the items list, which may be null.
            a0.g_2.c(
                fillWidth, a0.n_2.g(spacing), a0.n_2.g(spacing), null, 0, 0,
                o1.l_2.d(798778300, ItemListContent(14, items), composer), composer, 1573296, 56
            )
            // The layout uses u1.n_2.a rather than the modifier argument. After a completed pass,
            // the restart therefore gets u1.n_2.a, while a skipped pass keeps the caller's
            // modifier.
            usedModifier = companion
        } else {
            composer.V()
        }
        val endRestartGroup = composer.t()
        if (endRestartGroup != null) {
            endRestartGroup.d = ItemListRestart(changed, 25, items, usedModifier)
        }
    }

    // ── UI-only plumbing ─────────────────────────────────────────────────
    @JvmStatic
    fun resolvePlan(composer: d1.j0_2): QuestionnaireState? {
        // A value under contentSpec wins. Only a null result there leads to the repository under
        // primaryIcon, which is cast to AdaptyRepository and throws ClassCastException if it is
        // something else.
        var state = composer.j(contentSpec) as QuestionnaireState?
        if (state == null) {
            // The two branches pass different keys to b0 and share the single p(false) call after
            // the if.
            composer.b0(816657187)
            state = (composer.j(primaryIcon) as AdaptyRepository).onboarding
        } else {
            composer.b0(816655544)
        }
        composer.p(false)
        return state
    }

    @JvmStatic
    fun areAnimationsDisabled(composer: d1.j0_2): Boolean {
        // The context is read as nullable, and a null context is caught as a Throwable below.
        val context = composer.j(v2.l0_2.b) as Context?
        var cached = composer.P()
        // The setting is read only when composer.P() returns the d1.m_2.a marker; on other passes
        // the returned value is used directly as the answer.
        if (cached === d1.m_2.a) {
            // Any failure reading the system setting counts as animations enabled
            cached = try {
                // Only an exact 0.0 scale counts as disabled. For example, 0.5 gives false, and
                // the 1.0f default applies when the setting is absent.
                Settings.Global.getFloat(context!!.contentResolver, "animator_duration_scale", 1.0f) == 0.0f
            } catch (err: Throwable) {
                false
            }
            composer.l0(cached)
        }
        return cached as Boolean
    }
}
