/*
 * Implements one ob.f_2 callback whose body is chosen by kind. Kind 0 builds and returns a value
 * from w.a2_2.b for a ScrollerPosition, and kind 1 draws a settings or hand-off button. Kind 2
 * draws a busy label over two source buttons, and any other kind draws a camera preview, a promise
 * row and an optional result message. state and payload carry untyped inputs that each branch
 * casts, so wrong types fail at the cast inside c. enabled means something different in each
 * branch. Branches other than 0 return unit.
 */
package app.scan2

import app.measure.l2_2
import app.measure.s2_2
import components.ScanComponents
import components.ScanMessages
import copy.ScreenCopy
import design.Buttons
import design.TextStyles
import outline.Outlines
import scan.Failed
import scan.ScanResult
import scan.Unreadable
import app.theme.ColorPalette as Palette
import app.theme.Dimens as Radii
import w.i2_2
import app.compose.wrap.m2_2
import app.compose.wrap.m6_2

/**
 * kind selects the branch in c, and any value outside 0 to 2 takes the last one.
 */
internal class ScanScreenLambda(
    val kind: Int,
    val state: Any?,
    val payload: Any?,
    val enabled: Boolean,
) : ob.f_2 {

    /**
     * Builds a kind 0 instance: the position becomes state and the interaction source becomes
     * payload.
     */
    constructor(position: ScrollerPosition, enabled: Boolean, interactionSource: y.l_2?) :
        this(0, position, interactionSource, enabled)

    /**
     * receiver is not read by any branch, and changed is cast to Int only in kinds 1 and up.
     */
    override fun c(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        // Each cached value below is rebuilt and passed to composer.l0 when the value from
        // composer.P() is this marker, or when composer.f reports an input change.
        val emptyMarker = d1.m_2.a
        val modifierCompanion = u1.n_2.a
        val unit = ab.a0_2.a
        return when (kind) {
            0 -> {
                // Scroll modifier for a text field scroller position.
                val position = state as ScrollerPosition
                val orientationState = position.orientation
                val interactionSource = payload as y.l_2?
                val composer = composerArg as d1.j0_2
                composer.b0(-2137546592)
                val isRtl = composer.j(v2.l1_2.n) == r3.m_2.Rtl
                // Example: horizontal in right-to-left gives false, horizontal otherwise gives
                // true, and vertical always gives true.
                val reverseDirection = (orientationState.value as w.m1_2) == w.m1_2.Vertical || !isRtl
                val positionChanged = composer.f(position)
                var measureLambda = composer.P()
                // measureLambda is rebuilt only when position changes.
                if (positionChanged || measureLambda === emptyMarker) {
                    measureLambda = a0.w0(25, position)
                    composer.l0(measureLambda)
                }
                val latestLambda = d1.s_2.C(measureLambda as ob.c_2, composer)
                var rememberedState = composer.P()
                // This value has no input check, so a position change alone does not rebuild it
                // here.
                if (rememberedState === emptyMarker) {
                    val consumer = cd.b_2(latestLambda, 29)
                    val newState = w.m_2(consumer)
                    composer.l0(newState)
                    rememberedState = newState
                }
                val scrollableState = rememberedState as i2_2
                // Uses or, not ||, so composer.f runs for both inputs on every pass, even when the
                // first reports a change.
                val stateChanged = composer.f(scrollableState) or composer.f(position)
                var wrappedState = composer.P()
                if (stateChanged || wrappedState === emptyMarker) {
                    wrappedState = ScrollerScrollableState(scrollableState, position)
                    composer.l0(wrappedState)
                }
                // Scrolling is off when enabled is false or when position.maximum.g() is 0.
                val scrollModifier = w.a2_2.b(
                    wrappedState as ScrollerScrollableState,
                    orientationState.value as w.m1_2,
                    enabled && position.maximum.g() != 0.0f,
                    reverseDirection,
                    interactionSource,
                )
                composer.p(false)
                scrollModifier
            }

            1 -> {
                val screenCopy = state as ScreenCopy
                val onAction = payload as ob.c_2
                val composer = composerArg as d1.j0_2
                val flags = changed as Int
                // Example: flags 16 gives a second argument of false and flags 17 gives true. When
                // composer.S returns false, only composer.V() runs and no button is built.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    // enabled picks the button: true shows the settings label with sc.g_2 variant
                    // 3, and false the hand-off label with variant 4. Each click handler is
                    // rebuilt only when onAction changes.
                    if (enabled) {
                        composer.b0(-211945453)
                        val label = screenCopy.text("settings")
                        val actionChanged = composer.f(onAction)
                        var onClick = composer.P()
                        if (actionChanged || onClick === emptyMarker) {
                            onClick = sc.g_2(onAction, 3)
                            composer.l0(onClick)
                        }
                        Buttons.action(label, "refused-switch", false, null, onClick as ob.a_2, composer, 48, 12)
                        // Both branches close with p(false), matching the b0 call that opened
                        // them.
                        composer.p(false)
                    } else {
                        composer.b0(-211654859)
                        val label = screenCopy.handOff.label
                        val actionChanged = composer.f(onAction)
                        var onClick = composer.P()
                        if (actionChanged || onClick === emptyMarker) {
                            onClick = sc.g_2(onAction, 4)
                            composer.l0(onClick)
                        }
                        Buttons.action(label, "refused-hand-off", false, null, onClick as ob.a_2, composer, 48, 12)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                unit
            }

            2 -> {
                val onChoosePhoto = state as ob.a_2
                val onAddPdf = payload as ob.a_2
                val composer = composerArg as d1.j0_2
                val flags = changed as Int
                // Same flags test as kind 1.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    // Column holding the busy label and the row of source buttons.
                    val centered = u1.b_2.s
                    val spacing = 10f
                    val columnPolicy = a0.e0_2.a(a0.n_2.g(spacing), centered, composer, 54)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = u1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = u2.f_2.b
                    // Node setup order: e0, then k with the factory or o0 depending on composer.S,
                    // then policy, locals, key hash and modifier through d1.s_2.E. The row and box
                    // below repeat this order.
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = u2.f_2.f
                    d1.s_2.E(composer, columnPolicy, setPolicy)
                    val setLocals = u2.f_2.e
                    d1.s_2.E(composer, columnLocals, setLocals)
                    val setKeyHash = u2.f_2.g
                    d1.s_2.E(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = u2.f_2.h
                    d1.s_2.A(composer, applyKeyHash)
                    val setModifier = u2.f_2.d
                    d1.s_2.E(composer, columnModifier, setModifier)
                    // Here enabled means busy: the label shows only then, and the buttons below
                    // get the opposite value.
                    if (enabled) {
                        composer.b0(-203696771)
                        ScanComponents.BusyLabel("Reading the letter\u2026", "scan-busy", composer, 54)
                    } else {
                        composer.b0(-2019590319)
                    }
                    // This single p(false) closes whichever b0 branch ran.
                    composer.p(false)
                    val rowPolicy = l2_2.a(a0.n_2.g(spacing), u1.b_2.o, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = u1.a_2.c(composer, modifierCompanion)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowPolicy, setPolicy)
                    d1.s_2.E(composer, rowLocals, setLocals)
                    // Here the key hash goes through Outlines.setKeyHash with the same setter
                    // objects the column passed to d1.s_2.E and d1.s_2.A.
                    Outlines.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d1.s_2.E(composer, rowModifier, setModifier)
                    val buttonsEnabled = !enabled
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons receive the same a0.u1_2(1.0f, true) argument and the same
                    // buttonsEnabled.
                    ScanComponents.SourceButton(
                        "Choose a photo", "photo.on.rectangle", "open-picker", buttonsEnabled,
                        a0.u1_2(1.0f, true), onChoosePhoto, composer, 438,
                    )
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    ScanComponents.SourceButton(
                        "Add a PDF", "doc", "open-files", buttonsEnabled,
                        a0.u1_2(1.0f, true), onAddPdf, composer, 438,
                    )
                    // The first p(true) closes the row and the second closes the column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                unit
            }

            else -> {
                val onOpenCamera = state as ob.a_2
                // result may be null, which shows no message.
                val result = payload as ScanResult?
                val composer = composerArg as d1.j0_2
                val flags = changed as Int
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    // The outer column, with 14 spacing, holds the preview box, the promise row
                    // and the message.
                    val columnPolicy = a0.e0_2.a(a0.n_2.g(14f), u1.b_2.r, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = u1.a_2.c(composer, modifierCompanion)
                    val nodeFactory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = u2.f_2.f
                    d1.s_2.E(composer, columnPolicy, setPolicy)
                    val setLocals = u2.f_2.e
                    d1.s_2.E(composer, columnLocals, setLocals)
                    val setKeyHash = u2.f_2.g
                    d1.s_2.E(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = u2.f_2.h
                    d1.s_2.A(composer, applyKeyHash)
                    val setModifier = u2.f_2.d
                    d1.s_2.E(composer, columnModifier, setModifier)
                    // Clickable camera preview box.
                    val previewModifier = v2.j0_2.u(
                        u.n_2.l(
                            u.n_2.g(
                                y1.g_2.b(s2_2.f(s2_2.d(modifierCompanion, 1.0f), 300f), h0.e_2.a(Radii.large)),
                                Palette.previewBackground(),
                                b2.c0_2.b,
                            ),
                            !enabled, null, c3.j_2(0), onOpenCamera, 10,
                        ),
                        "camera-preview",
                    )
                    // The box and the inner column are nested nodes, each opened with e0 and each
                    // closed by one of the two p(true) calls after the headline text.
                    val boxPolicy = a0.v_2.d(u1.b_2.j, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = u1.a_2.c(composer, previewModifier)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, boxPolicy, setPolicy)
                    d1.s_2.E(composer, boxLocals, setLocals)
                    Outlines.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d1.s_2.E(composer, boxModifier, setModifier)
                    val centered = u1.b_2.s
                    val innerPolicy = a0.e0_2.a(a0.n_2.g(10f), centered, composer, 54)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocals = composer.l()
                    val innerModifier = u1.a_2.c(composer, modifierCompanion)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, innerPolicy, setPolicy)
                    d1.s_2.E(composer, innerLocals, setLocals)
                    Outlines.setKeyHash(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d1.s_2.E(composer, innerModifier, setModifier)
                    val icon = ScanComponents.symbolIcon("doc.viewfinder")
                    val tint = Palette.iconTint()
                    m2_2.b(icon, null, s2_2.k(modifierCompanion, 48f), tint, composer, 432, 0)
                    m6_2.b(
                        "Open the camera", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        TextStyles.headline(), composer, 6, 0, 131070,
                    )
                    // These close the inner column, then the box, so the promise row is a sibling
                    // of the box in the outer column.
                    composer.p(true)
                    composer.p(true)
                    ScanComponents.PromiseRow(
                        "BSN hidden on your phone", "lock.shield", TextStyles.caption(), Palette.promiseColor(),
                        v2.j0_2.u(modifierCompanion, "bsn-promise"), composer, 24630, 0,
                    )
                    var message: String? = null
                    // Message choice: Unreadable gets the fixed retry text and a Failed result
                    // gets its own message. Any other result, or null, gets none.
                    if (result != null) {
                        // The value is unused; only the read itself is kept.
                        val messages = ScanMessages.entries
                        if (result == Unreadable) {
                            message = "That could not be read. Try again with more light, or a clearer file."
                        } else if (result is Failed) {
                            message = result.message
                        }
                    }
                    // Both message branches pair a b0 with p(false), and the null branch emits
                    // nothing between them.
                    if (message == null) {
                        composer.b0(-1846097253)
                        composer.p(false)
                    } else {
                        composer.b0(-1846097252)
                        val messageStyle = TextStyles.body()
                        val messageColor = Palette.resultColor()
                        m6_2.b(
                            message, v2.j0_2.u(modifierCompanion, "scan-result"), messageColor, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 131064,
                        )
                        composer.p(false)
                    }
                    // Closes the outer column opened at the start of this branch.
                    composer.p(true)
                } else {
                    composer.V()
                }
                unit
            }
        }
    }
}
