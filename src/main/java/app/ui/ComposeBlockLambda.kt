/*
 * Holds twenty-five lambda bodies in one class. A constructor stores three captured values plus
 * caseId, and invoke(p1, p2) dispatches on caseId and casts the captured values to that case's
 * types. Each case then either forwards the values to a screen function or builds UI inline
 * through the composer. All cases but 9 and 11 cast p1 to the composer type and p2 to an Int mask,
 * while those two read both as Float. The constructors differ in which parameter lands in arg1 and
 * which in arg2, so callers must match the order to what the chosen case casts. Every path ends by
 * returning Unit.
 */
package app.ui

import android.content.Context
import app.account.AppScreens
import app.account.FormComponentsKt
import app.account.ui.Category
import app.account.ui.CategorySaver
import app.account.ui.LetterConsentScreensKt
import app.callbacks.NoArgLambda
import app.callbacks.SingleArgLambda
import app.chat.ChatScreenKt
import app.codec.IconCatalog
import app.content.RowContentLambda
import app.letter.LetterComposablesKt
import app.letter.ReadBlockReason
import app.letter.UnreadableLetter
import app.models.AgentStatus
import app.models.ChatCopy
import app.models.DeadlineInput
import app.models.InputRow
import app.models.Knows
import app.models.LetterDocument
import app.models.MeCopy
import app.models.Memory
import app.models.Plan
import app.models.Version
import app.onboarding3.OnboardingLambda
import app.onboarding3.OnboardingScreens2
import app.onboarding3.OnboardingScreensKt
import app.repository.AdaptyRepository
import app.repository.ErrorDialogState
import app.screens2.BirthDateContent
import app.session.SessionBlockLambda
import app.session.SessionComposables
import app.session.TabNavigator
import app.theme.ColorPalette
import app.theme.Dimens as Spacing

/** Lambda body selected by [caseId]; the captured values are arg0, arg1 and arg2. */
class ComposeBlockLambda : (Any?, Any?) -> Any? {
    /**
     * Picks the branch of invoke: 0 through 23 each have their own branch, and any other value,
     * negative ones included, runs the else branch that calls SessionComposables.replayContent.
     */
    @JvmField
    val caseId: Int
    /**
     * The captured values are typed Any? and cast only inside each case, so a value of the wrong
     * type for the chosen caseId fails with ClassCastException when invoke runs, not at
     * construction.
     */
    @JvmField
    val arg0: Any?
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Function<*>, unused: Int, caseId: Int) {
        this.caseId = caseId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Cases that only forward, such as 0, 2, 5 and 20, pass a constant d1.s_2.G(n) as their last
     * argument. Cases 1, 3, 4, 7, 19 and else use p2 in the composer.S check, and when that check
     * is false they call only composer.V().
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val lifecycleOwner = arg0 as androidx.lifecycle.u_2
                val action = arg2 as (Any?) -> Unit
                val callback = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                ReminderSheetHolder.show(lifecycleOwner, action, callback, composer, d1.s_2.G(1))
            }
            1 -> {
                val repository = arg0 as AdaptyRepository
                val callback = arg2 as TabNavigator
                val slot = arg1 as v5.z_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                // (changed and 3) != 2 is false only when the low two bits are exactly 2: changed
                // = 2 or 6 gives false, while 0, 1 or 3 gives true. changed and 1 is 1 for odd
                // masks and 0 for even ones.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val backgroundColor = ColorPalette.background
                    val insets = a0.q0_2(0)
                    // The a0.b0_2 in third position captures repository and callback, and the
                    // SessionBlockLambda in tenth position captures slot, each wrapped through
                    // o1.l_2.d with the composer. ColorPalette.background and a0.q0_2(0) fill the
                    // background and insets slots.
                    z0.f5_2.a(
                        null,
                        null,
                        o1.l_2.d(155874528, a0.b0_2(2, repository, callback), composer),
                        null,
                        null,
                        0,
                        backgroundColor,
                        0L,
                        insets,
                        o1.l_2.d(-716405334, SessionBlockLambda(0, slot), composer),
                        composer,
                        805306752,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            2 -> {
                val modifier = arg0 as u1.q_2
                val canBack = arg2 as t0.y0_2
                val backHandler = arg1 as o1.f_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                i0.t_2.f(modifier, canBack, backHandler, composer, d1.s_2.G(385))
            }
            3 -> {
                val type = arg0 as u1.q_2
                val canBack = arg2 as d1.d1_2
                val backHandler = arg1 as o1.f_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The value from composer.P() is kept across calls. Only when it is the
                    // d1.m_2.a object is a new SingleArgLambda over canBack built and handed to
                    // composer.l0, so later passes reuse that same instance.
                    var remembered = composer.P()
                    if (remembered === d1.m_2.a) {
                        remembered = SingleArgLambda(canBack, 4)
                        composer.l0(remembered)
                    }
                    // The remembered lambda is combined with type through s2.x_2.m, and the result
                    // becomes the modifier materialized for the box below.
                    val modifier = s2.x_2.m(type, remembered as (Any?) -> Unit)
                    val alignment = a0.v_2.d(u1.b_2.f, true)
                    // Long.hashCode folds the 64-bit value into an Int as value xor (value ushr
                    // 32). For example, 0x1_0000_0002 gives 1 xor 2 = 3.
                    val compoundHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.f_2.b
                    // Emits a box node and applies its policy, locals, key hash and modifier.
                    composer.e0()
                    // When the property composer.S is true the node comes from factory via
                    // composer.k; otherwise composer.o0() runs. Both paths then apply the same
                    // values in the same order.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, alignment, u2.f_2.f)
                    d1.s_2.E(composer, localMap, u2.f_2.e)
                    d1.s_2.E(composer, compoundHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)
                    // backHandler runs after the box's policy, locals, hash and modifier are
                    // applied and before composer.p(true) ends the block.
                    backHandler.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            4 -> {
                val onOpenQuestion = arg1 as () -> Unit
                val setupBirthDateHeader = arg0 as TabNavigator
                val context = arg2 as AdaptyRepository
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Infix or on Booleans does not short-circuit, so all three checks run on
                    // every pass even when an earlier one already returned true.
                    val invalid = composer.f(onOpenQuestion) or composer.h(setupBirthDateHeader) or composer.h(context)
                    var remembered = composer.P()
                    if (invalid || remembered === d1.m_2.a) {
                        remembered = ActionLambda(onOpenQuestion, setupBirthDateHeader, context, 9)
                        composer.l0(remembered)
                    }
                    // Four fixed strings and the remembered ActionLambda tagged 9 are passed. Only
                    // that lambda depends on the captured values.
                    BirthDateContent.showQuestionCard(
                        "A question",
                        "Ask, then confirm what it adds.",
                        "bubble.left",
                        "add-question",
                        remembered as () -> Unit,
                        composer,
                        3510,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            5 -> {
                val entry = arg0 as DeadlineInput
                val onOpenQuestion = arg1 as () -> Unit
                val backHandler = arg2 as (Any?, Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                BirthDateContent.deadlineEditDialog(entry, onOpenQuestion, backHandler, composer, d1.s_2.G(49))
            }
            6 -> {
                val status = arg0 as AgentStatus
                val modifier = arg2 as u1.q_2
                val context = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                ChatScreenKt.renderVoiceButton(status, modifier, context, composer, d1.s_2.G(433))
            }
            7 -> {
                val context = arg0 as Context
                val onOpenQuestion = arg1 as d1.d1_2
                val onOpenSocialImport = arg2 as c.m_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The rebuild check covers context and onOpenSocialImport, while
                    // onOpenQuestion is captured by the NoArgLambda at the moment it is built.
                    val invalid = composer.h(context) or composer.h(onOpenSocialImport)
                    var remembered = composer.P()
                    if (invalid || remembered === d1.m_2.a) {
                        remembered = NoArgLambda(context, onOpenSocialImport, onOpenQuestion, 1)
                        composer.l0(remembered)
                    }
                    // The remembered lambda goes first, a modifier tagged
                    // "dictate-permission-continue" through v2.j0_2.u goes second, and
                    // ChatScreenKt.dictateIcon goes seventh.
                    z0.o_2.g(
                        remembered as () -> Unit,
                        v2.j0_2.u(u1.n_2.a, "dictate-permission-continue"),
                        false,
                        null,
                        null,
                        null,
                        ChatScreenKt.dictateIcon,
                        composer,
                        805306416,
                        508,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            8 -> {
                val m = arg0 as Memory
                val label = arg2 as ChatCopy
                val stream = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                ChatScreenKt.showMemoryLine(m, label, stream, composer, d1.s_2.G(1))
            }
            9 -> {
                val previous = arg0 as kotlin.jvm.internal.Ref.FloatRef
                val applyTransforms = arg2 as w.n2_2
                val pending = arg1 as w.l2_2
                val total = p1 as Float
                val ready = p2 as Float
                // Only the difference between p1 and the running total previous.element goes
                // through applyTransforms.d and then h. For example, previous 10 and total 25 send
                // 15.
                val offset = applyTransforms.h(applyTransforms.d(total - previous.element))
                // scrollTarget.c receives its own k field, the offset and 1, and its result passes
                // through g and then d before being added.
                val scrollTarget = pending.a
                val consumed = applyTransforms.d(applyTransforms.g(scrollTarget.c(scrollTarget.k, offset, 1)))
                // Adding the returned amount keeps previous.element in step with what was taken.
                // If all 15 comes back, previous becomes 25, and a repeat call with total 25 sends
                // 0.
                previous.element += consumed
            }
            10 -> {
                val owner = arg0 as v5.j_2
                val delta = arg2 as r1.c_2
                val rememberedItem = arg1 as o1.f_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                l8.ke.a(owner, delta, rememberedItem, composer, d1.s_2.G(385))
            }
            11 -> {
                val launchScope = arg0 as zb.u_2
                val blurEffect = arg2 as s.y0_2
                val onOpenQuestion = arg1 as v5.j_2
                val onAnswered = p1 as Float
                val delta = p2 as Float
                // p1 goes into a new s.r1_2 together with blurEffect and onOpenQuestion. That
                // value is passed with launchScope to zb.w_2.q, and the two nulls and the 3 are
                // fixed.
                zb.w_2.q(launchScope, null, null, s.r1_2(onAnswered, blurEffect, onOpenQuestion, null), 3)
            }
            12 -> {
                val activities = arg0 as List<*>
                val modifier = arg1 as () -> Unit
                val composable = arg2 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterConsentScreensKt.showPrivacyIntroSheet(activities, modifier, composable, composer, d1.s_2.G(7))
            }
            13 -> {
                val vm = arg0 as CategorySaver
                val modifier = arg1 as () -> Unit
                val composable = arg2 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterConsentScreensKt.showPrivacyScreen(vm, modifier, composable, composer, d1.s_2.G(1))
            }
            14 -> {
                val category = arg0 as Category
                val onOpenQuestion = arg2 as (Any?) -> Unit
                val context = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterConsentScreensKt.showTopicConfirmDialog(category, onOpenQuestion, context, composer, d1.s_2.G(385))
            }
            15 -> {
                val letter = arg0 as LetterDocument
                val onDone = arg1 as () -> Unit
                val context = arg2 as (Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterComposablesKt.showDeleteDialog(letter, onDone, context, composer, d1.s_2.G(49))
            }
            16 -> {
                // arg0 must be an ArrayList here, unlike case 12, which accepts any List; a
                // different List type fails this cast.
                val letters = arg0 as ArrayList<Any?>
                val onOpenQuestion = arg1 as ReadBlockReason
                val backHandler = arg2 as (Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterComposablesKt.showLetterList(letters, onOpenQuestion, backHandler, composer, d1.s_2.G(1))
            }
            17 -> {
                val scannedKeys = arg0 as String
                val onQuestionSaved = arg1 as () -> Unit
                val onOpenQuestion = arg2 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterComposablesKt.confirmAddLetter(scannedKeys, onQuestionSaved, onOpenQuestion, composer, d1.s_2.G(1))
            }
            18 -> {
                val requestedKeys = arg0 as UnreadableLetter
                val onOpenQuestion = arg2 as (Any?) -> Unit
                val context = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                LetterComposablesKt.showUnreadableLetterSheet(requestedKeys, onOpenQuestion, context, composer, d1.s_2.G(1))
            }
            19 -> {
                val entity = arg0 as InputRow
                val modifier = arg1 as MeCopy
                val onOpenQuestion = arg2 as (Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // entity, modifier and onOpenQuestion are captured by a RowContentLambda
                    // tagged 10, wrapped through o1.l_2.d, and passed as the second argument with
                    // null first.
                    FormComponentsKt.titledSection(
                        null,
                        o1.l_2.d(-664743547, RowContentLambda(entity, modifier, onOpenQuestion, 10), composer),
                        composer,
                        48,
                        1,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
            20 -> {
                val noteCount = arg0 as Knows
                val email = arg1 as MeCopy
                val backHandler = arg2 as (Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                AppScreens.showReminderGroups(noteCount, email, backHandler, composer, d1.s_2.G(385))
            }
            21 -> {
                val content = arg0 as o1.f_2
                val bottomContent = arg2 as o1.f_2
                val insets = arg1 as a0.c2_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                z0.m5_2.b(content, bottomContent, insets, composer, d1.s_2.G(1))
            }
            22 -> {
                val onOpenQuestion = arg1 as () -> Unit
                val backHandler = arg0 as (Any?, Any?, Any?) -> Unit
                val content = arg2 as o1.f_2
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                OnboardingScreens2.showPanel(onOpenQuestion, backHandler, content, composer, d1.s_2.G(221623))
            }
            23 -> {
                val previous = arg0 as Plan
                val onOpenQuestion = arg1 as Version
                val backHandler = arg2 as (Any?) -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                OnboardingScreensKt.showPlanSummary(previous, onOpenQuestion, backHandler, composer, d1.s_2.G(385))
            }
            else -> {
                // Every caseId outside 0 to 23 lands here. This branch builds a root box filled by
                // SessionComposables.replayContent, then a nested bar box, and inside the bar a
                // close box whose action value is onOpenQuestion.
                val state = arg0 as ErrorDialogState
                val repository = arg2 as AdaptyRepository
                val onOpenQuestion = arg1 as () -> Unit
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val applier = composer.a
                if (composer.S(skipFlag, parametersChanged)) {
                    val stateChanged = composer.h(state)
                    var remembered = composer.P()
                    // Unlike case 4, only state feeds the check, so the OnboardingLambda tagged 1
                    // is rebuilt when composer.h(state) is true or the slot holds d1.m_2.a.
                    if (stateChanged || remembered === d1.m_2.a) {
                        remembered = OnboardingLambda(state, 1)
                        composer.l0(remembered)
                    }
                    // state and the remembered lambda are handed to d1.s_2.d before any node of
                    // this branch is emitted.
                    d1.s_2.d(state, remembered as (Any?) -> Any?, composer)
                    val baseModifier = a0.s2_2.c
                    val backgroundColor = ColorPalette.background
                    val shape = b2.c0_2.b
                    // rootModifier starts from a0.s2_2.c and adds ColorPalette.background with
                    // shape. The close box below reuses the same shape.
                    val rootModifier = u.n_2.g(baseModifier, backgroundColor, shape)
                    val rootPolicy = a0.v_2.d(u1.b_2.f, false)
                    val rootHash = java.lang.Long.hashCode(composer.T)
                    val rootLocals = composer.l()
                    val rootMaterialized = u1.a_2.c(composer, rootModifier)
                    val factory = u2.f_2.b
                    // Emits a box node and applies its policy, locals, key hash and modifier.
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    // The four u2.f_2 setters are read into locals once and reused by the bar and
                    // close blocks, so all three boxes apply values through the same setters.
                    val setPolicy = u2.f_2.f
                    d1.s_2.E(composer, rootPolicy, setPolicy)
                    val setLocals = u2.f_2.e
                    d1.s_2.E(composer, rootLocals, setLocals)
                    val setHash = u2.f_2.g
                    d1.s_2.E(composer, rootHash, setHash)
                    val updateHash = u2.f_2.h
                    d1.s_2.A(composer, updateHash)
                    val setModifier = u2.f_2.d
                    d1.s_2.E(composer, rootMaterialized, setModifier)
                    // replayContent is called inside the root block, after its node setup and
                    // before the bar block opens.
                    SessionComposables.replayContent(repository, state, composer, 0, 0)
                    val barAlignment = u1.b_2.h
                    val boxScope = a0.a0_2.a
                    val modifierCompanion = u1.n_2.a
                    // barModifier chains boxScope.a with barAlignment, then a0.g_2.C, then
                    // a0.s2_2.f with 56, then a0.g_2.B. In that last call Spacing.edge fills the
                    // third float and the other three floats are 0f.
                    val barModifier = a0.g_2.B(
                        a0.s2_2.f(a0.g_2.C(boxScope.a(modifierCompanion, barAlignment)), 56),
                        0.0f,
                        0.0f,
                        Spacing.edge,
                        0.0f,
                        11,
                    )
                    // The bar and the close box both build their policy from innerAlignment with
                    // false.
                    val innerAlignment = u1.b_2.j
                    val barPolicy = a0.v_2.d(innerAlignment, false)
                    val barHash = java.lang.Long.hashCode(composer.T)
                    val barLocals = composer.l()
                    val barMaterialized = u1.a_2.c(composer, barModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, barPolicy, setPolicy)
                    d1.s_2.E(composer, barLocals, setLocals)
                    // mb.a_2.A takes the hash and both hash setters in one call, where the root
                    // block used d1.s_2.E followed by d1.s_2.A.
                    mb.a_2.A(barHash, composer, setHash, composer, updateHash)
                    d1.s_2.E(composer, barMaterialized, setModifier)
                    // The close modifier starts from a0.s2_2.k with 36 and applies y1.g_2.b with
                    // h0.e_2.a. It then adds ColorPalette.sheet with the shared shape, then
                    // u.n_2.l with the label "Close the replay", c3.j_2(0) and onOpenQuestion, and
                    // finally the tag "replay-close".
                    val closeModifier = v2.j0_2.u(
                        u.n_2.l(
                            u.n_2.g(y1.g_2.b(a0.s2_2.k(modifierCompanion, 36), h0.e_2.a), ColorPalette.sheet, shape),
                            false,
                            "Close the replay",
                            c3.j_2(0),
                            onOpenQuestion,
                            9,
                        ),
                        "replay-close",
                    )
                    val closePolicy = a0.v_2.d(innerAlignment, false)
                    val closeHash = java.lang.Long.hashCode(composer.T)
                    val closeLocals = composer.l()
                    val closeMaterialized = u1.a_2.c(composer, closeModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, closePolicy, setPolicy)
                    d1.s_2.E(composer, closeLocals, setLocals)
                    mb.a_2.A(closeHash, composer, setHash, composer, updateHash)
                    d1.s_2.E(composer, closeMaterialized, setModifier)
                    // The icon is looked up by the name "xmark" on every pass and drawn with the
                    // same label, a0.s2_2.k with 16, and ColorPalette.tint.
                    val closeIcon = IconCatalog.findIcon("xmark")
                    val tint = ColorPalette.tint
                    z0.m2_2.b(closeIcon, "Close the replay", a0.s2_2.k(modifierCompanion, 16), tint, composer, 432, 0)
                    // This single call with three true arguments follows the three nested
                    // composer.e0() blocks opened above, while case 3 ends its one block with
                    // composer.p(true). Adding or removing a block here means keeping these in
                    // step.
                    mb.a_2.x(composer, true, true, true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
        // Cases without an early return fall through to here, so invoke yields Unit for every
        // caseId.
        return Unit
    }

    /**
     * The second parameter is stored in arg2 and the third in arg1, so positional callers pass
     * values in the order arg0, arg2, arg1.
     */
    constructor(arg0: Any?, arg2: Any?, arg1: Any?, caseId: Int) {
        this.caseId = caseId
        this.arg0 = arg0
        this.arg2 = arg2
        this.arg1 = arg1
    }

    /**
     * Maps the same way as the four-parameter form. The extra Int before caseId is not stored.
     */
    constructor(arg0: Any?, arg2: Any?, arg1: Any?, unused: Int, caseId: Int) {
        this.caseId = caseId
        this.arg0 = arg0
        this.arg2 = arg2
        this.arg1 = arg1
    }

    /**
     * Fixes caseId to 19 and places entity, meCopy and onChange where case 19 casts them:
     * InputRow, MeCopy and a one-argument function.
     */
    constructor(entity: InputRow, meCopy: MeCopy, onChange: Function1<*, *>) {
        caseId = 19
        arg0 = entity
        arg1 = meCopy
        arg2 = onChange
    }

    /**
     * Fixes caseId to 4, where navigator goes to arg0, onClick to arg1 and repository to arg2,
     * matching the casts in case 4.
     */
    constructor(onClick: Function0<*>, navigator: TabNavigator, repository: AdaptyRepository) {
        caseId = 4
        arg1 = onClick
        arg0 = navigator
        arg2 = repository
    }

    /**
     * Fixes caseId to 22, where the three-argument content function goes to arg0, onClick to arg1
     * and lambda to arg2, matching case 22.
     */
    constructor(onClick: Function0<*>, content: Function3<*, *, *, *>, lambda: o1.f_2, unused: Int) {
        caseId = 22
        arg1 = onClick
        arg0 = content
        arg2 = lambda
    }
}
