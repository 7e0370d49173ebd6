/*
 * Renders a set of unrelated screen pieces through one three-argument entry point, `c`, which
 * switches on `kind` and either draws inline or calls a private helper. The pieces include the
 * what-if change list, hand-off cards, the scan sheet, media kind picker, refusal text, export
 * status, the bottom navigation row, the tracking sheet, the AI notice and several onboarding
 * button pairs. In most branches `first` and `second` are cast to the values that branch needs,
 * `p2` is cast to `j0_2`, and `p3` is cast to an Int of flags. Where `p1` is used it carries a
 * scope, step, copy object or span. Callbacks follow one caching rule: the value from `P()` is
 * reused unless a watched input reports a change or the value is the `d1.m_2.a` sentinel;
 * otherwise a new object is built and passed to `l0`. Kinds 2 and 5 return a computed object, kind
 * 3 sets a typeface span on a `Spannable`, and every other kind returns `Unit`.
 */
package app.session

import app.measure.c3_2
import app.measure.e0_2
import app.measure.g0_2
import app.measure.l2_2
import app.measure.o2_2
import app.measure.s2_2
import app.measure.u1_2
import app.measure.v_2
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import ui.modifiers.c0_2
import app.push.ValueSetter
import d1.d1_2
import d1.j0_2
import d1.s_2
import d1.x2
import app.repository.HomeModel
import app.repository.QuestionnaireState
import app.repository.Tab
import onboarding2.Dates
import app.text.n0_2
import gd.Palette
import gd.Spacing
import app.scan2.p1_2
import java.time.temporal.ChronoUnit
import java.util.UUID
import app.codec.BackHandling
import app.codec.Buttons
import app.codec.IconCatalog
import app.codec.Shadows
import app.codec.StyleFactory
import app.codec.TrackingStatus
import app.agent.db_2
import app.models.CalendarDate
import app.models.ChatCopy
import app.models.ExportJob
import app.models.MeCopy
import app.models.TrackedItem
import app.models.WhatIfResult
import app.agent.ui.AgentAction
import app.agent.ui.AgentScreens
import app.agent.ui.AgentStep
import app.onboarding2.k0_2
import app.screens2.MeRouteAction
import app.screens2.Sheets
import app.chat.ChatScreens
import app.chat.DispatchAction
import app.chat.PhoneDialer
import app.chat.UiComponents
import app.account.ui.LetterTopic
import app.letter.CaptureMode
import app.letter.LetterComposables
import app.letter.MediaKind
import app.letter.ReadBlockReason
import app.letter.StateReset
import app.letter.StateSetter
import app.account.ExportChoiceState
import app.compose.wrap.e4_2
import app.compose.wrap.m2_2
import app.compose.wrap.m6_2
import app.compose.wrap.u0
import app.compose.wrap.w3_2
import app.compose.wrap.w4
import app.compose.wrap.x1_2
import zb.u_2
import app.onboarding3.TextButtons

/**
 * Composable bodies that share one three-argument shape; [kind] picks the body and
 * [first] and [second] are the values it captured.
 */
class ScreenRenderer : ob.f_2 {
    /**
     * Fixed at construction. Values 0 to 24 select a branch of `c`; any other value, negative ones
     * included, falls through to the default branch with the "Continue" and "Rather not say"
     * buttons.
     */
    @JvmField
    val kind: Int

    /**
     * `first` and `second` are typed `Any?` because each kind casts them to its own types.
     * Building an instance with values that do not match the kind fails with a
     * `ClassCastException` at the cast, and only when `c` runs, not at construction.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // Stores the values exactly as given; nothing is checked against `kind` here.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /** Takes the two captured values in reverse order. */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) {
        // The Boolean only makes this overload distinct from the other one. Both constructors fill
        // the same three fields, so `first` and `second` mean the same thing whichever constructor
        // was used.
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Draws the what-if result for kind 11: a header, a note when nothing changed, the appeared
     * and disappeared lists, then one card per moved item with its old date, an arrow, its new
     * date and the size of the shift in days. `p1` is not read.
     */
    private fun whatIfContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val copy = first as ChatCopy
        val result = second as WhatIfResult
        val composer = p2 as j0_2
        val changed = p3 as Int
        val start = u1.b_2.r
        // The body runs only when `S` returns true for these two flags. For example, `changed` =
        // 16 gives `(16 and 0x11) == 16`, so the second argument is false, while `changed` = 17 or
        // 0 makes it true. When `S` returns false, `V()` is called instead and nothing is drawn.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val gap = 14f
            // The outer column uses a 14f gap and start alignment. The same `gap` value is reused
            // below as the padding of each moved-item card.
            val columnPolicy = e0_2.a(a0.n_2.g(gap), start, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val modifier = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            // This node-emitting sequence recurs throughout the file. `e0()` is called, then
            // `k(constructor)` when `composer.S` is set or `o0()` when it is not, then the policy,
            // locals, key hash and modifier are passed with their `u2.f_2` setters. The node is
            // closed later by `p(true)`.
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, columnPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            ChatScreens.whatIfHeader(copy, composer, 0)
            val changes = result.changes
            val appeared = changes.appeared
            val moved = changes.moved
            val disappeared = changes.disappeared
            // The "nothing changed" text shows only when all three lists are empty. Each branch
            // calls `b0` with its own key and ends with `p(false)`, so both paths leave the same
            // number of open calls.
            if (appeared.isEmpty() && disappeared.isEmpty() && moved.isEmpty()) {
                composer.b0(-664393534)
                val text = copy.text("what_if_nothing")
                val fontSize = db_2.b(15)
                val lineHeight = db_2.b(21)
                val color = Palette.textPrimary()
                val style = n0_2.a(
                    n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140), Palette.textSecondary(), 0L, null, null,
                    0L, null, 0L, null, 16777214
                )
                m6_2.b(
                    text, v2.j0_2.u(base, "what-if-nothing"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, style, composer, 48, 0, 131068
                )
                composer.p(false)
            } else {
                composer.b0(-664252794)
                composer.p(false)
            }
            // Both lists are passed even when empty; the appeared list is read again from
            // `changes` rather than from the local `appeared`, which holds the same reference.
            ChatScreens.changeList(copy.text("what_if_appeared"), changes.appeared, "what-if-appeared", composer, 384)
            ChatScreens.changeList(copy.text("what_if_disappeared"), disappeared, "what-if-disappeared", composer, 384)
            // The moved section, with its title and cards, is emitted only when `moved` has at
            // least one entry; otherwise an empty `b0`/`p(false)` pair keeps the structure
            // balanced.
            if (!moved.isEmpty()) {
                composer.b0(-663936594)
                val title = copy.text("what_if_moved")
                val titleSize = db_2.b(15)
                val titleWeight = j3.k_2.j
                val titleColor = Palette.textPrimary()
                m6_2.b(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    n0_2(titleColor, titleSize, titleWeight, 0L, 0, 0L, 16777208), composer, 0, 0, 131070
                )
                // Each moved item gets a full-width card column with a 4f gap. Inside the card is
                // the title, then a row holding the dates, and below it the optional shift text.
                for (item in moved) {
                    val cardModifier =
                        v2.j0_2.u(a0.g_2.y(UiComponents.card(s2_2.d(base, 1.0f), 3), gap), "what-if-moved")
                    val itemPolicy = e0_2.a(a0.n_2.g(4f), start, composer, 6)
                    val itemHash = composer.T.hashCode()
                    val itemLocals = composer.l()
                    val itemModifier = u1.a_2.c(composer, cardModifier)
                    val nodeConstructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    // The setter references are read once into locals here so the nested row below
                    // can reuse them together with `nodeConstructor`.
                    val setPolicy = u2.f_2.f
                    s_2.E(composer, itemPolicy, setPolicy)
                    val setLocals = u2.f_2.e
                    s_2.E(composer, itemLocals, setLocals)
                    val setKeyHash = u2.f_2.g
                    s_2.E(composer, itemHash, setKeyHash)
                    val applyKeyHash = u2.f_2.h
                    s_2.A(composer, applyKeyHash)
                    val setModifier = u2.f_2.d
                    s_2.E(composer, itemModifier, setModifier)
                    // `from` and `to` can each be null independently; every combination is handled
                    // below.
                    val label = item.title
                    val to = item.to
                    val from = item.from
                    m6_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        StyleFactory.title(), composer, 0, 0, 131070
                    )
                    // The date row centres its children vertically with a 6f gap between the old
                    // date, the arrow and the new date.
                    val centerVertically = u1.b_2.p
                    val rowPolicy = l2_2.a(a0.n_2.g(6f), centerVertically, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = u1.a_2.c(composer, base)
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, rowPolicy, setPolicy)
                    s_2.E(composer, rowLocals, setLocals)
                    s_2.E(composer, rowHash, setKeyHash)
                    s_2.A(composer, applyKeyHash)
                    s_2.E(composer, rowModifier, setModifier)
                    // With no old date, the row starts directly with the arrow.
                    if (from == null) {
                        composer.b0(-198848692)
                        composer.p(false)
                    } else {
                        composer.b0(-198848691)
                        m6_2.b(
                            Dates.formatDateText(from), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, n0_2.a(StyleFactory.body(), 0L, 0L, null, null, 0L, q3.l_2.d, 0L, null, 16773119),
                            composer, 0, 0, 131070
                        )
                        composer.p(false)
                    }
                    val arrow = IconCatalog.icon("arrow.right")
                    val arrowTint = Palette.textTertiary()
                    // The arrow icon is sized 11f and tinted with the tertiary text colour.
                    m2_2.b(arrow, null, s2_2.k(base, 11f), arrowTint, composer, 432, 0)
                    // A missing new date is shown as an em dash, so the row always ends with a
                    // text item.
                    m6_2.b(
                        if (to != null) Dates.formatDateText(to) else "\u2014", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0,
                        n0_2.a(StyleFactory.body(), Palette.textPrimary(), 0L, null, null, 0L, null, 0L, null, 16777214),
                        composer, 0, 0, 131070
                    )
                    // Closes the date row; the card column stays open for the shift text.
                    composer.p(true)
                    // The day count is shown only when both dates are present. If either
                    // `CalendarDate.parse` returns null, or the two dates fall on the same day,
                    // `shift` stays null and nothing is drawn.
                    if (from != null && to != null) {
                        composer.b0(2016788487)
                        // Both strings go through `wb.g_2.M(10, ...)` before parsing, and the
                        // second parse is attempted only when the first one succeeded.
                        val fromDate = CalendarDate.parse(wb.g_2.M(10, from))
                        var shift: String? = null
                        if (fromDate != null) {
                            val toDate = CalendarDate.parse(wb.g_2.M(10, to))
                            if (toDate != null) {
                                // Whole days between the old and the new date
                                val days = ChronoUnit.DAYS.between(
                                    Dates.toLocalDate(fromDate),
                                    Dates.toLocalDate(toDate)
                                ).toInt()
                                // A difference of 0 leaves `shift` null. A difference of 4 gives
                                // "4 days later"; a difference of −3 is negated to give "3 days
                                // earlier".
                                if (days != 0) {
                                    shift = if (days < 0) {
                                        (-days).toString() + " days earlier"
                                    } else {
                                        days.toString() + " days later"
                                    }
                                }
                            }
                        }
                        // The shift text uses the body style recoloured with the warning colour.
                        if (shift == null) {
                            composer.b0(-1904066342)
                        } else {
                            composer.b0(-1904066341)
                            m6_2.b(
                                shift, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                n0_2.a(StyleFactory.body(), Palette.warning(), 0L, null, null, 0L, null, 0L, null, 16777214),
                                composer, 0, 0, 131070
                            )
                        }
                        // The first `p(false)` closes the shift branch opened at 252 or 254; the
                        // second closes the group opened at 231.
                        composer.p(false)
                        composer.p(false)
                    } else {
                        composer.b0(-1903972318)
                        composer.p(false)
                    }
                    // Closes this item's card column before the loop moves to the next moved
                    // entry.
                    composer.p(true)
                }
                composer.p(false)
            } else {
                composer.b0(-662560442)
                composer.p(false)
            }
            // Closes the outer column opened before the header.
            composer.p(true)
        } else {
            // Reached when `S` returned false at the top; none of the body runs.
            composer.V()
        }
        return Unit
    }

    /**
     * Draws one card per `copy.handOff.entries` for kind 12, using the `Context` from `second` for
     * the link actions. Each card has a header row with the name and a cost chip, a description,
     * and a link row with a website action and, when a phone number exists, a call action.
     */
    private fun handOffContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val copy = first as ChatCopy
        val context = second as Context
        val composer = p2 as j0_2
        val changed = p3 as Int
        val start = u1.b_2.r
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val gap = 10f
            val columnPolicy = e0_2.a(a0.n_2.g(gap), start, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val modifier = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, columnPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            // The loop is wrapped in a `b0`/`p(false)` pair so the number of cards can change
            // between passes.
            composer.b0(990101693)
            // Each card is a full-width column with 14f padding and a 6f gap. Its header,
            // description and link row are emitted in that order.
            for (entry in copy.handOff.entries) {
                val cardModifier =
                    v2.j0_2.u(a0.g_2.y(UiComponents.card(s2_2.d(base, 1.0f), 3), 14f), "hand-off-entry")
                val entryPolicy = e0_2.a(a0.n_2.g(6f), start, composer, 6)
                val entryHash = composer.T.hashCode()
                val entryLocals = composer.l()
                val entryModifier = u1.a_2.c(composer, cardModifier)
                val nodeConstructor = u2.f_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.o0()
                }
                val setPolicy = u2.f_2.f
                s_2.E(composer, entryPolicy, setPolicy)
                val setLocals = u2.f_2.e
                s_2.E(composer, entryLocals, setLocals)
                val setKeyHash = u2.f_2.g
                s_2.E(composer, entryHash, setKeyHash)
                val applyKeyHash = u2.f_2.h
                s_2.A(composer, applyKeyHash)
                val setModifier = u2.f_2.d
                s_2.E(composer, entryModifier, setModifier)
                val centerVertically = u1.b_2.p
                // The header row has no gap and centres vertically; the name comes first, then the
                // spacer, then the cost chip.
                val headerPolicy = l2_2.a(a0.n_2.a, centerVertically, composer, 48)
                val headerHash = composer.T.hashCode()
                val headerLocals = composer.l()
                val headerModifier = u1.a_2.c(composer, base)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.o0()
                }
                s_2.E(composer, headerPolicy, setPolicy)
                s_2.E(composer, headerLocals, setLocals)
                s_2.E(composer, headerHash, setKeyHash)
                s_2.A(composer, applyKeyHash)
                s_2.E(composer, headerModifier, setModifier)
                val name = entry.name
                val nameStyle = StyleFactory.title()
                // The weight is the constant 1.0f, which passes this check, so the name always
                // receives the `u1_2(1.0f, true)` modifier.
                if (!(1.0f > 0.0)) {
                    b0.a_2.a("invalid weight; must be greater than zero")
                }
                m6_2.b(
                    name, v2.j0_2.u(u1_2(1.0f, true), "hand-off-name"), 0L, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, nameStyle, composer, 0, 0, 131068
                )
                // `chipPadding` is used twice: as the size of the spacer between the name and the
                // chip, and as the chip's horizontal padding, paired with 2f.
                val chipPadding = 8f
                a0.g_2.f(composer, s2_2.o(base, chipPadding))
                val cost = entry.cost
                val costStyle = StyleFactory.small()
                val costColor = Palette.textPrimary()
                m6_2.b(
                    cost,
                    v2.j0_2.u(
                        a0.g_2.z(u.n_2.g(y1.g_2.b(base, h0.e_2.a), Palette.chipBackground(), c0_2.b), chipPadding, 2f),
                        "hand-off-cost"
                    ),
                    costColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, costStyle, composer, 0, 0,
                    131064
                )
                composer.p(true)
                m6_2.b(
                    entry.description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    StyleFactory.detail(), composer, 0, 0, 131070
                )
                // The link row uses the same 10f `gap` as the outer column and `u1.b_2.o`
                // alignment.
                val linksPolicy = l2_2.a(a0.n_2.g(gap), u1.b_2.o, composer, 6)
                val linksHash = composer.T.hashCode()
                val linksLocals = composer.l()
                val linksModifier = u1.a_2.c(composer, base)
                composer.e0()
                if (composer.S) {
                    composer.k(nodeConstructor)
                } else {
                    composer.o0()
                }
                s_2.E(composer, linksPolicy, setPolicy)
                s_2.E(composer, linksLocals, setLocals)
                s_2.E(composer, linksHash, setKeyHash)
                s_2.A(composer, applyKeyHash)
                s_2.E(composer, linksModifier, setModifier)
                // The website action captures both `context` and `entry`, so it is rebuilt when
                // either one reports a change; otherwise the cached object is reused.
                val siteChanged = composer.h(context) or composer.h(entry)
                var openSite = composer.P()
                val empty = d1.m_2.a
                if (siteChanged || openSite === empty) {
                    openSite = n0.d_2(27, context, entry)
                    composer.l0(openSite)
                }
                ChatScreens.actionLink("Website", "safari", "hand-off-link", openSite as ob.a_2, composer, 438)
                val phone = entry.phone
                // Without a phone number only the website link appears; the `b0` keys differ by
                // one so the two branches stay distinct.
                if (phone == null) {
                    composer.b0(-2031860811)
                    composer.p(false)
                } else {
                    composer.b0(-2031860810)
                    // The label is the number appended to "Call ". The dialer is rebuilt when
                    // `context` or `phone` changes, and is checked through `f` instead of `h`.
                    val callLabel = "Call " + phone
                    val phoneChanged = composer.h(context) or composer.f(phone)
                    var dial = composer.P()
                    if (phoneChanged || dial === empty) {
                        dial = PhoneDialer(0, context, phone)
                        composer.l0(dial)
                    }
                    ChatScreens.actionLink(callLabel, "phone", "hand-off-phone", dial as ob.a_2, composer, 432)
                    composer.p(false)
                }
                // The first `p(true)` closes the link row and the second closes the entry's card
                // column.
                composer.p(true)
                composer.p(true)
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Draws the primary button for kind 15. It reads the capture mode from the state in `first`
     * and sends taps through a `DispatchAction` built from `nav` and that state.
     */
    private fun scanButtonContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val nav = second as Nav
        val mode: x2 = first as d1_2
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // Only `CaptureMode.MEDIA` gives "Add a picture"; any other mode, or a null value,
            // gives "Scan a letter". The test tag stays "scan-a-letter" in both cases.
            val label = if ((mode.value as CaptureMode?) == CaptureMode.MEDIA) "Add a picture" else "Scan a letter"
            val needsUpdate = composer.h(nav) or composer.f(mode)
            var onScan = composer.P()
            if (needsUpdate || onScan === d1.m_2.a) {
                onScan = DispatchAction(8, nav, mode)
                composer.l0(onScan)
            }
            Buttons.primary(label, "scan-a-letter", false, null, onScan as ob.a_2, composer, 48, 12)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Draws the scan sheet for kind 16. A close button sits at the top, and below it a box fills
     * the remaining space with the scanner. Once `scanId` holds a UUID, a back handler and the
     * scan result are added on top.
     */
    private fun scanSheetContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val onClose = first as ob.a_2
        val scanId = second as d1_2
        val scope = p1 as g0_2
        val composer = p2 as j0_2
        var changed = p3 as Int
        // When bits 1 and 2 of `changed` are both clear, the result of `f(scope)` sets bit 2
        // (value 4) or bit 1 (value 2). With 0x13 the skip test then checks bit 1: `changed` = 18
        // gives `18 and 0x13 = 18`, which is false, while 20 gives 16, which is true.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(scope)) 4 else 2)
        }
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val base = u1.n_2.a
            val headerModifier = a0.g_2.A(s2_2.d(base, 1.0f), 12f, 0.0f, 2)
            val headerPolicy = l2_2.a(a0.n_2.a, u1.b_2.o, composer, 0)
            val headerHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerContentModifier = u1.a_2.c(composer, headerModifier)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            val setPolicy = u2.f_2.f
            s_2.E(composer, headerPolicy, setPolicy)
            val setLocals = u2.f_2.e
            s_2.E(composer, headerLocals, setLocals)
            val setKeyHash = u2.f_2.g
            s_2.E(composer, headerHash, setKeyHash)
            val applyKeyHash = u2.f_2.h
            s_2.A(composer, applyKeyHash)
            val setModifier = u2.f_2.d
            s_2.E(composer, headerContentModifier, setModifier)
            // The close button calls `onClose` from `first` directly; nothing is cached for it.
            Buttons.close("Close", "scan-sheet-close", Palette.textPrimary(), null, onClose, composer, 54, 8)
            composer.p(true)
            // The box is sized through `scope.a(base, true)` and given full width, so it takes the
            // space left under the close row.
            val boxModifier = s2_2.d(scope.a(base, true), 1.0f)
            val boxPolicy = v_2.d(u1.b_2.f, false)
            val boxHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxContentModifier = u1.a_2.c(composer, boxModifier)
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, boxPolicy, setPolicy)
            s_2.E(composer, boxLocals, setLocals)
            s_2.E(composer, boxHash, setKeyHash)
            s_2.A(composer, applyKeyHash)
            s_2.E(composer, boxContentModifier, setModifier)
            var onScanned = composer.P()
            val empty = d1.m_2.a
            // The scanner callback is built only when the slot holds the sentinel, with no input
            // check. It therefore keeps pointing at the `scanId` captured on the first pass, even
            // if a different holder arrives in `second` later.
            if (onScanned === empty) {
                onScanned = StateSetter(scanId, 1)
                composer.l0(onScanned)
            }
            LetterComposables.scanner(54, composer, null, onScanned as ob.c_2)
            // The scan result and back handling appear only after the scanner has stored a
            // non-null UUID into `scanId`.
            val value = scanId.value as UUID?
            if (value == null) {
                composer.b0(1397186214)
                composer.p(false)
            } else {
                composer.b0(1397186215)
                var onBack = composer.P()
                if (onBack === empty) {
                    onBack = StateReset(scanId, 5)
                    composer.l0(onBack)
                }
                // Both back and dismiss build a `StateReset` on `scanId` (codes 5 and 6). Either
                // path clears the UUID, which removes the result view on the next pass. Like the
                // scanner callback, these are built once.
                BackHandling.handler(false, onBack as ob.a_2, composer, 48, 1)
                var onDismiss = composer.P()
                if (onDismiss === empty) {
                    onDismiss = StateReset(scanId, 6)
                    composer.l0(onDismiss)
                }
                LetterComposables.scanResult(value, onDismiss as ob.a_2, composer, 48)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Lists every `MediaKind` as a selectable option for kind 17, followed by a fixed note about
     * how images are handled and, when present, the error string held in `second`.
     */
    private fun mediaKindsContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val selected: x2 = first as d1_2
        val error: x2 = second as d1_2
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val columnPolicy = e0_2.a(a0.n_2.g(10f), u1.b_2.r, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val modifier = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, columnPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            composer.b0(38477353)
            // Order follows `MediaKind.all`. Each option's tag is "media-kind-" plus its key.
            for (mediaKind in MediaKind.all) {
                val label = mediaKind.label
                val isSelected = (selected.value as MediaKind?) == mediaKind
                val tag = "media-kind-" + mediaKind.key
                // The select action is rebuilt when the selection state or the kind's ordinal
                // changes. It is a `DispatchAction` with code 11 that captures the kind and the
                // `selected` state.
                val needsUpdate = composer.f(selected) or composer.d(mediaKind.ordinal)
                var onSelect = composer.P()
                if (needsUpdate || onSelect === d1.m_2.a) {
                    onSelect = DispatchAction(11, mediaKind, selected)
                    composer.l0(onSelect)
                }
                LetterComposables.kindOption(3072, composer, label, tag, onSelect as ob.a_2, isSelected, false)
            }
            composer.p(false)
            val promiseStyle = StyleFactory.body()
            m6_2.b(
                "Your phone reads the image locally to black out the numbers. A picture you keep here is never sent to Kestrel's AI. Files you attach in a chat are read to answer you.",
                v2.j0_2.u(base, "media-promise"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                promiseStyle, composer, 48, 0, 131068
            )
            // A null error draws nothing. Both branches open a group with their own key, and the
            // shared `p(false)` at 585 closes whichever one was opened.
            val value = error.value as String?
            if (value == null) {
                composer.b0(1193290875)
            } else {
                composer.b0(1193290876)
                val errorStyle = StyleFactory.body()
                val errorColor = Palette.warning()
                m6_2.b(
                    value, v2.j0_2.u(base, "media-error"), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, errorStyle, composer, 48, 0, 131064
                )
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Draws the "Open the letter" button for kind 18 inside a padded box. Unlike most bodies it
     * reads neither `p1` nor `p3` and has no skip check, so it emits on every call.
     */
    private fun openLetterContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val letterId = first as UUID
        val openState = second as d1_2
        val composer = p2 as j0_2
        val screenPadding = Spacing.screenPadding
        // Horizontal padding is `Spacing.screenPadding`, and 12f is passed as the last size of the
        // second padding call.
        val modifier = a0.g_2.B(a0.g_2.A(u1.n_2.a, screenPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 12f, 7)
        val boxPolicy = v_2.d(u1.b_2.f, false)
        val keyHash = composer.T.hashCode()
        val locals = composer.l()
        val contentModifier = u1.a_2.c(composer, modifier)
        val constructor = u2.f_2.b
        composer.e0()
        if (composer.S) {
            composer.k(constructor)
        } else {
            composer.o0()
        }
        s_2.E(composer, boxPolicy, u2.f_2.f)
        s_2.E(composer, locals, u2.f_2.e)
        s_2.E(composer, keyHash, u2.f_2.g)
        s_2.A(composer, u2.f_2.h)
        s_2.E(composer, contentModifier, u2.f_2.d)
        // The open action captures both the letter UUID and `openState`, and is rebuilt when
        // either one reports a change.
        val needsUpdate = composer.h(letterId) or composer.f(openState)
        var onOpen = composer.P()
        if (needsUpdate || onOpen === d1.m_2.a) {
            onOpen = DispatchAction(letterId, openState)
            composer.l0(onOpen)
        }
        Buttons.primary("Open the letter", "reading-open", false, null, onOpen as ob.a_2, composer, 54, 12)
        composer.p(true)
        return Unit
    }

    /**
     * Shows why reading was refused for kind 19. It uses the reason's message when `first` is
     * non-null and fixed advice text when it is null, then always states that the photo was not
     * kept, then shows the error string from `second` if there is one.
     */
    private fun refusedContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val reason = first as ReadBlockReason?
        val error: x2 = second as d1_2
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val columnPolicy = e0_2.a(a0.n_2.g(14f), u1.b_2.r, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val modifier = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, columnPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            // Both branches use the same 13/18 secondary style; they differ only in the text and
            // the test tag, "refused-use" versus "out-of-scope-advice".
            if (reason != null) {
                composer.b0(-1769013206)
                val message = reason.message
                val fontSize = db_2.b(13)
                val lineHeight = db_2.b(18)
                val color = Palette.textSecondary()
                val style = n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140)
                m6_2.b(
                    message, v2.j0_2.u(base, "refused-use"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, style, composer, 48, 0, 131068
                )
                composer.p(false)
            } else {
                composer.b0(-1768876899)
                val fontSize = db_2.b(13)
                val lineHeight = db_2.b(18)
                val color = Palette.textSecondary()
                val style = n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140)
                m6_2.b(
                    "You can still pay or appeal it yourself \u2014 the letter says how, and the date on it is the one that counts. Juridisch Loket gives free advice: 0800 8020.",
                    v2.j0_2.u(base, "out-of-scope-advice"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, style, composer, 48, 0, 131068
                )
                composer.p(false)
            }
            // This sentence is emitted in every case, whatever the reason or error.
            val keptStyle = StyleFactory.body()
            m6_2.b(
                "The photo was not kept.", v2.j0_2.u(base, "nothing-kept"), 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, keptStyle, composer, 54, 0, 131068
            )
            val value = error.value as String?
            if (value == null) {
                composer.b0(-1768406475)
            } else {
                composer.b0(-1768406474)
                val errorStyle = StyleFactory.body()
                val errorColor = Palette.warning()
                m6_2.b(
                    value, v2.j0_2.u(base, "refused-error"), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, errorStyle, composer, 48, 0, 131064
                )
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows a small spinner beside a waiting message for kind 20, choosing the message from the
     * export job's kind.
     */
    private fun exportStatusContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val job = first as ExportJob
        val copy = second as MeCopy
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = u1.b_2.p
            val rowPolicy = l2_2.a(a0.n_2.g(10f), centerVertically, composer, 54)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val modifier = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, rowPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            val spinnerColor = Palette.textSecondary()
            w4.a(s2_2.k(base, 18f), spinnerColor, 2f, 0L, 0, 0.0f, composer, 390, 56)
            // Only the kind "data_and_letters" uses the "waiting_for_letters" text; every other
            // kind uses "building". A missing key gives an empty string rather than failing.
            val text: String = if (job.kind == "data_and_letters") {
                copy.texts["waiting_for_letters"] ?: ""
            } else {
                copy.texts["building"] ?: ""
            }
            val fontSize = db_2.b(15)
            val lineHeight = db_2.b(21)
            val color = Palette.textPrimary()
            m6_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140), composer, 0, 0, 131070
            )
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows the detail line under the export choice for kind 21. It is picked from `MeCopy` by
     * whether the current choice is "data".
     */
    private fun exportChoiceDetailContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val state = first as ExportChoiceState
        val copy = second as MeCopy
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // Any value other than "data", null included, selects the letters detail. When the
            // chosen key is missing, `text` stays empty.
            val dataOnly = (state.choice.value as String?) == "data"
            var text = ""
            val detail: String?
            if (dataOnly) {
                detail = copy.texts["choice_data_detail"]
                if (detail != null) {
                    text = detail
                }
            } else {
                detail = copy.texts["choice_letters_detail"]
                if (detail != null) {
                    text = detail
                }
            }
            // The font size is the fractional 12.5, passed through `db_2.a`; the line height is
            // the whole number 17, passed through `db_2.b`.
            val fontSize = db_2.a(12.5)
            val lineHeight = db_2.b(17)
            val color = Palette.textSecondary()
            val style = n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140)
            m6_2.b(
                text, v2.j0_2.u(u1.n_2.a, "export-choice-detail"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, style, composer, 48, 0, 131068
            )
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Forwards to `content` for kind 22, passing the `MeCopy` from `p1` and a back action bound to
     * `nav`. There is no skip check here; the flags are passed on instead.
     */
    private fun meCopyContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val content = first as o1.f_2
        val nav = second as Nav
        val copy = p1 as MeCopy
        val composer = p2 as j0_2
        val changed = p3 as Int
        val navChanged = composer.h(nav)
        var onBack = composer.P()
        if (navChanged || onBack === d1.m_2.a) {
            // The back action refers to `Nav.back` by name and signature. It is rebuilt only when
            // `nav` changes or the slot is empty.
            onBack = n0.m_2(0, nav, Nav::class.java, "back", "back()V", 0, 13)
            composer.l0(onBack)
        }
        // Only bits 1 to 3 of `changed` are passed on. For example, `changed` = 0x1F becomes 0xE.
        content.j(copy, onBack as ub.e_2, composer, changed and 0xe)
        return Unit
    }

    /**
     * Draws the "Continue" and "Skip for now" pair under the household question for kind 23,
     * centred in a column with the `Spacing.stack` gap.
     */
    private fun householdContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val state = first as QuestionnaireState
        val focus = second as s1.o_2
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val centerHorizontally = u1.b_2.s
            val columnPolicy = e0_2.a(a0.n_2.g(Spacing.stack), centerHorizontally, composer, 54)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val modifier = u1.a_2.c(composer, u1.n_2.a)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            s_2.E(composer, columnPolicy, u2.f_2.f)
            s_2.E(composer, locals, u2.f_2.e)
            s_2.E(composer, keyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, modifier, u2.f_2.d)
            // Continue depends on both the questionnaire state and `focus`, so either one changing
            // rebuilds it. The button is always enabled here.
            val continueChanged = composer.h(state) or composer.f(focus)
            var onContinue = composer.P()
            val empty = d1.m_2.a
            if (continueChanged || onContinue === empty) {
                onContinue = DispatchAction(24, state, focus)
                composer.l0(onContinue)
            }
            Buttons.primary("Continue", "household-continue", false, null, onContinue as ob.a_2, composer, 54, 12)
            // Skip captures only `state`, so it is checked against `state` alone and builds
            // `OnboardingAction` with code 7.
            val skipChanged = composer.h(state)
            var onSkip = composer.P()
            if (skipChanged || onSkip === empty) {
                onSkip = OnboardingAction(state, 7)
                composer.l0(onSkip)
            }
            TextButtons.textButton(
                "Skip for now", "household-skip", null, false, 0L, 0L, null, onSkip as ob.a_2, composer, 54, 124
            )
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Draws the icon passed in `second` for kind 24, tagged with the string in `first` and
     * coloured from `Palette.controlColor()`, followed by a spacer item.
     */
    private fun doneSheetContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val tag = first as String
        val icon = second as z0.y1_2
        val composer = p2 as j0_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val colors = u0.a(Palette.controlColor(), composer)
            val base = u1.n_2.a
            // `first` is used as the test tag, so different callers can each tag their own icon.
            x1_2.b(icon, v2.j0_2.u(base, tag), null, colors, null, null, false, null, composer, 1794048)
            a0.g_2.f(composer, a0.g_2.B(base, 0.0f, 0.0f, 0.0f, 8f, 7))
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Picks the body by `kind`. Kinds 11, 12 and 15 to 24 delegate to the private helpers with the
     * same three arguments; the rest are written inline. Kinds 2 and 5 return the object they
     * build, and every other kind returns `Unit`.
     */
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any? {
        val base = u1.n_2.a
        val empty = d1.m_2.a
        return when (kind) {
            0 -> {
                val model = first as HomeModel
                val nav = second as Nav
                val rowScope = p1 as o2_2
                val composer = p2 as j0_2
                var changed = p3 as Int
                // Fills bits 1 and 2 from the row scope when the caller left them clear. The
                // branch order is inverted compared with the other kinds, but the result is the
                // same: 4 when `f` returns true and 2 when it returns false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.f(rowScope)) 2 else 4)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // One navigation item per `NavItems.all`. An item is selected when its tab
                    // equals `model.selectedTab.value`, so at most one item matches for a given
                    // tab value.
                    for (item in NavItems.all) {
                        val selected = (model.selectedTab.value as Tab?) == item.tab
                        val selectedIcon = Palette.navSelected()
                        val selectedText = Palette.navSelected()
                        val indicator = Palette.chipBackground()
                        val unselectedIcon = Palette.textSecondary()
                        val unselectedText = Palette.textSecondary()
                        val disabled = b2.v_2.g
                        // The theme defaults are read once per item and used only for colour slots
                        // that are set to 16L.
                        val defaults = z0.o_2.i(composer.j(z0.e0_2.a) as z0.d0_2)
                        // 16L marks an unset color; the theme default is used instead
                        val selectedIconColor = if (selectedIcon != 16L) selectedIcon else defaults.a
                        val selectedTextColor = if (selectedText != 16L) selectedText else defaults.b
                        val indicatorColor = if (indicator != 16L) indicator else defaults.c
                        val unselectedIconColor = if (unselectedIcon != 16L) unselectedIcon else defaults.d
                        val unselectedTextColor = if (unselectedText != 16L) unselectedText else defaults.e
                        // The disabled icon and the disabled text take the same `b2.v_2.g` value
                        // and fall back separately, to defaults `f` and `g`.
                        val disabledIconColor: Long
                        if (disabled != 16L) {
                            disabledIconColor = disabled
                        } else {
                            disabledIconColor = defaults.f
                        }
                        val disabledTextColor = if (disabled != 16L) disabled else defaults.g
                        val colors = w3_2(
                            selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor,
                            unselectedTextColor, disabledIconColor, disabledTextColor
                        )
                        val itemModifier = v2.j0_2.u(base, item.testTag)
                        // The click action captures `nav` and the item, and is rebuilt when either
                        // one changes. `a1.a_2` receives code 20 with both values.
                        val needsUpdate = composer.h(nav) or composer.f(item)
                        var onClick = composer.P()
                        if (needsUpdate || onClick === empty) {
                            onClick = a1.a_2(20, nav, item)
                            composer.l0(onClick)
                        }
                        // The icon and label bodies are two more `NavItemContent` instances
                        // (variants 0 and 1) wrapped with fixed keys. The row scope's bits from
                        // `changed` are combined with constant flags.
                        e4_2.b(
                            rowScope, selected, onClick as ob.a_2,
                            o1.l_2.d(470886011, NavItemContent(item, 0), composer), itemModifier, false,
                            o1.l_2.d(2045304344, NavItemContent(item, 1), composer), false, colors, composer,
                            (changed and 0xe) or 0x180c00
                        )
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                // Kind 1 wraps `content` in a full-width column with 22f horizontal padding and
                // 24f passed as the last padding size. `screenNumber` in `first` may be null.
                val screenNumber = first as Int?
                val content = second as o1.f_2
                val composer = p2 as j0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = a0.g_2.u(
                        a0.g_2.B(
                            a0.g_2.A(u.n_2.t(s2_2.d(base, 1.0f), u.n_2.s(composer), true), 22f, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, 24f, 7
                        )
                    )
                    // A number adds a "screen-" tag, so 12 gives "screen-12"; null leaves the
                    // modifier untagged.
                    val tagged = if (screenNumber != null) v2.j0_2.u(modifier, "screen-" + screenNumber) else modifier
                    val columnPolicy = e0_2.a(a0.n_2.c, u1.b_2.r, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val contentModifier = u1.a_2.c(composer, tagged)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, columnPolicy, u2.f_2.f)
                    s_2.E(composer, locals, u2.f_2.e)
                    s_2.E(composer, keyHash, u2.f_2.g)
                    s_2.A(composer, u2.f_2.h)
                    s_2.E(composer, contentModifier, u2.f_2.d)
                    // This opens and immediately closes an empty group before `content` runs.
                    composer.b0(1586947859)
                    composer.p(false)
                    // `content` receives `g0_2.a` as its scope together with the fixed flag 6.
                    content.c(g0_2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                // Kind 2 builds and returns a pointer-input result for `interactions`. It keeps a
                // scope object and a holder that starts at null, both created once, and tracks the
                // latest value of `state`.
                val state = first as i0.k1_2
                val interactions = second as y.l_2
                val composer = p2 as j0_2
                composer.b0(-102778667)
                // The scope object comes from `s_2.m` only on the first pass; later passes reuse
                // the cached instance.
                var scopeValue = composer.P()
                if (scopeValue === empty) {
                    scopeValue = s_2.m(composer)
                    composer.l0(scopeValue)
                }
                val coroutineScope = scopeValue as u_2
                // The holder is created once with a null start value and shared by the callback
                // below and the handler.
                var holder = composer.P()
                if (holder === empty) {
                    holder = s_2.x(null)
                    composer.l0(holder)
                }
                val pressState = holder as d1_2
                // `latestState` is rebuilt from `state` on every call, so the handler can read the
                // newest value without being rebuilt itself.
                val latestState = s_2.C(state, composer)
                val interactionsChanged = composer.f(interactions)
                var onDispose = composer.P()
                // The callback built from `pressState` and `interactions` is passed to `s_2.d`
                // keyed on `interactions`; a new `interactions` object gives a new callback.
                if (interactionsChanged || onDispose === empty) {
                    onDispose = a0.y1_2(24, pressState, interactions)
                    composer.l0(onDispose)
                }
                s_2.d(interactions, onDispose as ob.c_2, composer)
                // The handler is rebuilt when the scope, `interactions` or `latestState` changes.
                // It is the `p1_2` object that receives all four values.
                val needsUpdate = composer.h(coroutineScope) or composer.f(interactions) or composer.f(latestState)
                var handler = composer.P()
                if (needsUpdate || handler === empty) {
                    handler = p1_2(coroutineScope, pressState, interactions, latestState)
                    composer.l0(handler)
                }
                // The call opened with `b0` is closed before returning, and the result is this
                // branch's value of `c`.
                val result = o2.f0_2.b(base, interactions, handler as PointerInputEventHandler)
                composer.p(false)
                result
            }
            3 -> {
                // Kind 3 applies a typeface span from `span` to `spannable` over `start` to `end`.
                // The typeface comes from the resolver held in `context.g`. `p2` and `p3` are the
                // range ends here, not flags.
                val spannable = first as Spannable
                val context = second as uc.q_2
                val span = p1 as f3.f0_2
                val start = p2 as Int
                val end = p3 as Int
                val family = span.f
                val spanWeight = span.c
                // A null weight falls back to `j3.k_2.h`, and a null font style falls back to 0.
                val weight = if (spanWeight == null) j3.k_2.h else spanWeight
                val fontStyle = span.d
                val styleValue = if (fontStyle != null) fontStyle.a else 0
                val synthesis = span.e
                // A null synthesis value is passed to the resolver as 65535.
                val synthesisValue = if (synthesis != null) synthesis.a else 65535
                val resolver = context.g as n3.c_2
                val resolved = (resolver.j as j3.e_2).b(family, weight, styleValue, synthesisValue)
                val typeface: Typeface
                // When the resolved value is not a `j3.t_2`, it is wrapped together with the
                // resolver's previous `o` in an `ad.a_2`. That wrapper replaces `resolver.o`, and
                // its `i_2` supplies the typeface. Otherwise `resolved.f` is used directly.
                if (resolved !is j3.t_2) {
                    val previous = resolver.o
                    val tracker = ad.a_2(resolved, previous)
                    resolver.o = tracker
                    typeface = tracker.i_2 as Typeface
                } else {
                    typeface = resolved.f as Typeface
                }
                // Flag 33 is `Spanned.SPAN_EXCLUSIVE_EXCLUSIVE`, so text typed at either edge of
                // the range does not take this typeface.
                spannable.setSpan(i3.b_2(1, typeface), start, end, 33)
                Unit
            }
            4 -> {
                // Kind 4 draws one agent step chosen by the ordinal of the `AgentStep` in `p1`.
                // Confirm, accept and decline send codes 1, 2 and 0 through `onEvent`, and the
                // input step writes into `draft`.
                val onEvent = first as ob.c_2
                val draft = second as d1_2
                val step = p1 as AgentStep
                val composer = p2 as j0_2
                var changed = p3 as Int
                // Bits 1 and 2 are filled from `d(step.ordinal)`, with the same 4 or 2 scheme and
                // 0x13 test as the scoped kinds.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.d(step.ordinal)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Ordinals 0 to 4 each have a case. Each case opens its own `b0` group and
                    // closes it with `p(false)`.
                    when (step.ordinal) {
                        0 -> {
                            composer.b0(-1259496355)
                            AgentScreens.introStep(0, composer)
                            composer.p(false)
                        }
                        1 -> {
                            composer.b0(-1259494274)
                            AgentScreens.progressStep(0, composer)
                            composer.p(false)
                        }
                        2 -> {
                            composer.b0(-1259492143)
                            val eventChanged = composer.f(onEvent)
                            var onConfirm = composer.P()
                            if (eventChanged || onConfirm === empty) {
                                onConfirm = AgentAction(onEvent, 1)
                                composer.l0(onConfirm)
                            }
                            AgentScreens.confirmStep(onConfirm as ob.a_2, composer, 0)
                            composer.p(false)
                        }
                        3 -> {
                            composer.b0(-1259488382)
                            val acceptChanged = composer.f(onEvent)
                            var onAccept = composer.P()
                            if (acceptChanged || onAccept === empty) {
                                onAccept = AgentAction(onEvent, 2)
                                composer.l0(onAccept)
                            }
                            val accept = onAccept as ob.a_2
                            // Decline reads `f(onEvent)` again so that its own cached slot gets a
                            // separate check, even though both actions capture the same `onEvent`.
                            val declineChanged = composer.f(onEvent)
                            var onDecline = composer.P()
                            if (declineChanged || onDecline === empty) {
                                onDecline = AgentAction(onEvent, 0)
                                composer.l0(onDecline)
                            }
                            AgentScreens.reviewStep(accept, onDecline as ob.a_2, composer, 0)
                            composer.p(false)
                        }
                        4 -> {
                            composer.b0(-1259481295)
                            // The input setter for `draft` is built only when the slot is empty.
                            // Code 7 is fixed, and no input is checked.
                            var onInput = composer.P()
                            if (onInput === empty) {
                                onInput = ValueSetter(draft, 7)
                                composer.l0(onInput)
                            }
                            AgentScreens.inputStep(onInput as ob.c_2, composer, 6)
                            composer.p(false)
                        }
                        else -> {
                            // Any ordinal above 4 closes the group and then throws `a3.e_2`, so
                            // adding a step value without a case here fails at draw time.
                            composer.b0(-1259497676)
                            composer.p(false)
                            throw a3.e_2()
                        }
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            5 -> {
                // Kind 5 returns the result of `modifierFactory` given a provider tied to an
                // animated value. That value starts from what `sourceCenter` produces and follows
                // it through an effect keyed on `Unit`.
                val sourceCenter = first as ob.a_2
                val modifierFactory = second as ob.c_2
                val composer = p2 as j0_2
                composer.b0(759876635)
                var derived = composer.P()
                // The derived value from `sourceCenter` is created once and cached; later passes
                // reuse it.
                if (derived === empty) {
                    derived = s_2.p(sourceCenter)
                    composer.l0(derived)
                }
                val target = derived as x2
                var animatable = composer.P()
                // The animated holder starts at the target's current `a` and is created only once,
                // so later changes reach it only through the effect below.
                if (animatable === empty) {
                    val current = (target.value as a2.b_2).a
                    val initial = a2.b_2(current)
                    val converter = k0_2.b
                    val threshold = k0_2.c
                    animatable = s.c_2(initial, converter, a2.b_2(threshold), 8)
                    composer.l0(animatable)
                }
                val animation = animatable as s.c_2
                val animationChanged = composer.h(animation)
                var effect = composer.P()
                // The effect captures the target and the animated holder, and is rebuilt only when
                // that holder changes. It is started through `s_2.f` with `Unit` as its key.
                if (animationChanged || effect === empty) {
                    effect = a1.o_2(target, animation, null, 21)
                    composer.l0(effect)
                }
                s_2.f(composer, Unit, effect as ob.e_2)
                val animationState = animation.c
                val stateChanged = composer.f(animationState)
                var provider = composer.P()
                // The provider reads the holder's `c` and is rebuilt when that object changes.
                // `modifierFactory` gets the provider, not a snapshot of the value.
                if (stateChanged || provider === empty) {
                    provider = a1.d2_2(animationState, 2)
                    composer.l0(provider)
                }
                val result = modifierFactory.d(provider as ob.a_2) as u1.q_2
                composer.p(false)
                result
            }
            6 -> {
                // Kind 6 draws the "Tracking" sheet header with a "Done" action bound to `onDone`,
                // an intro line, and one card per tracked item from the model's plan.
                val onDone = second as ob.a_2
                val model = first as HomeModel
                val composer = p2 as j0_2
                val changed = p3 as Int
                val start = u1.b_2.r
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The sheet call comes before the column and is not nested inside it.
                    Sheets.sheet("Tracking", null, null, "Done", null, false, onDone, composer, 3078, 54)
                    val modifier = a0.g_2.A(s2_2.d(base, 1.0f), 0.0f, 12f, 1)
                    val columnPolicy = e0_2.a(a0.n_2.g(10f), start, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val contentModifier = u1.a_2.c(composer, modifier)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, columnPolicy, u2.f_2.f)
                    s_2.E(composer, locals, u2.f_2.e)
                    s_2.E(composer, keyHash, u2.f_2.g)
                    s_2.A(composer, u2.f_2.h)
                    s_2.E(composer, contentModifier, u2.f_2.d)
                    val fontSize = db_2.b(13)
                    val lineHeight = db_2.b(18)
                    val color = Palette.textSecondary()
                    val introStyle = n0_2(color, fontSize, null, 0L, 0, lineHeight, 16646140)
                    val introColor = Palette.textSecondary()
                    val inset = 4f
                    m6_2.b(
                        "Kestrel watches these and will tell you when something changes. Nothing here needs you today.",
                        a0.g_2.B(a0.g_2.A(base, inset, 0.0f, 2), 0.0f, 0.0f, 0.0f, inset, 7), introColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, introStyle, composer, 54, 0, 131064
                    )
                    composer.b0(-1165759477)
                    // A missing plan, missing info or missing list all give an empty list, and
                    // then only the intro is drawn.
                    val tracked: Iterable<TrackedItem> = model.plan()?.info?.tracked ?: emptyList()
                    for (item in tracked) {
                        val fullWidth = s2_2.d(base, 1.0f)
                        val shape = Palette.cardShape
                        val cardModifier = a0.g_2.z(
                            v2.j0_2.u(
                                u.n_2.g(y1.g_2.b(Shadows.soft(fullWidth, shape), shape), Palette.cardBackground(), c0_2.b),
                                "tracking-" + item.id
                            ),
                            16f, 13f
                        )
                        val itemPolicy = e0_2.a(a0.n_2.g(6f), start, composer, 6)
                        val itemHash = composer.T.hashCode()
                        val itemLocals = composer.l()
                        val itemModifier = u1.a_2.c(composer, cardModifier)
                        val nodeConstructor = u2.f_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        s_2.E(composer, itemPolicy, u2.f_2.f)
                        s_2.E(composer, itemLocals, u2.f_2.e)
                        s_2.E(composer, itemHash, u2.f_2.g)
                        s_2.A(composer, u2.f_2.h)
                        s_2.E(composer, itemModifier, u2.f_2.d)
                        val title = item.title
                        val titleStyle = StyleFactory.title()
                        m6_2.b(
                            title, null, Palette.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, titleStyle, composer, 0, 0, 131066
                        )
                        val letterId = item.letterId
                        val nextCheck: CalendarDate?
                        if (letterId != null) {
                            // The next-check date is looked up in `model.nextChecks` by
                            // `letterId`. Items without a letter id, or whose id has no entry in
                            // the map, take the status path instead.
                            nextCheck = (model.nextChecks.value as Map<*, *>)[letterId] as CalendarDate?
                        } else {
                            nextCheck = null
                        }
                        // With a date, the text reads "checks again on" followed by
                        // `Dates.format(nextCheck)`. Without one, `TrackingStatus.show` renders
                        // `item.status()`.
                        if (nextCheck != null) {
                            composer.b0(-240034149)
                            val text = "Kestrel checks again on " + Dates.format(nextCheck)
                            val detailStyle = StyleFactory.detail()
                            m6_2.b(
                                text, null, Palette.textSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, detailStyle, composer, 0, 0, 131066
                            )
                            composer.p(false)
                        } else {
                            composer.b0(-239905065)
                            TrackingStatus.show(item.status(), composer, 0)
                            composer.p(false)
                        }
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            7 -> {
                // Kind 7 keeps one `v.d_2` scope across passes. It clears its `a` collection, lets
                // `content` fill it, then calls `scope.a` with `layout`.
                val content = first as ob.c_2
                val layout = second as v.c_2
                val composer = p2 as j0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    var scopeValue = composer.P()
                    if (scopeValue === empty) {
                        scopeValue = v.d_2()
                        composer.l0(scopeValue)
                    }
                    val scope = scopeValue as v.d_2
                    // Clearing before `content.d(scope)` runs stops entries from the previous pass
                    // from building up; moving the clear after the content call would drop
                    // everything `content` added.
                    scope.a.clear()
                    content.d(scope)
                    scope.a(layout, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            8 -> {
                // Kind 8 draws the AI notice from `copy.aiNotice` inside the scope passed in `p1`:
                // a large title, one bulleted row per point, then an accept button bound to
                // `onAccept`.
                val copy = first as ChatCopy
                val onAccept = second as ob.a_2
                val scope = p1 as g0_2
                val composer = p2 as j0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The column is sized through `scope.a(base, false)` with full width. It is
                    // padded with `Spacing.screenPadding` horizontally and with `Spacing.sheetTop`
                    // and `Spacing.sheetBottom`, and is tagged "screen-57".
                    val modifier = v2.j0_2.u(
                        a0.g_2.B(
                            a0.g_2.A(
                                u.n_2.t(s2_2.d(scope.a(base, false), 1.0f), u.n_2.s(composer), true),
                                Spacing.screenPadding, 0.0f, 2
                            ),
                            0.0f, Spacing.sheetTop, 0.0f, Spacing.sheetBottom, 5
                        ),
                        "screen-57"
                    )
                    val columnPolicy = e0_2.a(a0.n_2.g(18f), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val contentModifier = u1.a_2.c(composer, modifier)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, columnPolicy, u2.f_2.f)
                    s_2.E(composer, locals, u2.f_2.e)
                    s_2.E(composer, keyHash, u2.f_2.g)
                    s_2.A(composer, u2.f_2.h)
                    s_2.E(composer, contentModifier, u2.f_2.d)
                    val notice = copy.aiNotice
                    val title = notice.title
                    val titleSize = db_2.b(32)
                    val titleLineHeight = db_2.b(37)
                    val titleWeight = j3.k_2.k
                    // The title uses size 32, line height 37, weight `j3.k_2.k` and a negative
                    // letter spacing of −0.7, passed through `db_2.a` because it is fractional.
                    val letterSpacing = db_2.a(-0.7)
                    val titleColor = Palette.textPrimary()
                    val titleStyle = n0_2(titleColor, titleSize, titleWeight, letterSpacing, 0, titleLineHeight, 16646008)
                    m6_2.b(
                        title, v2.j0_2.u(base, "ai-notice-title"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 48, 0, 131068
                    )
                    composer.b0(-495738232)
                    // Each point's tag carries its index, so the third point is tagged
                    // "ai-notice-point-2". The loop is wrapped in a `b0`/`p(false)` pair.
                    notice.points.forEachIndexed { index, point ->
                        val rowModifier = s2_2.d(base, 1.0f)
                        val spacing = a0.n_2.g(10f)
                        val top = u1.b_2.o
                        val rowPolicy = l2_2.a(spacing, top, composer, 6)
                        val rowHash = composer.T.hashCode()
                        val rowLocals = composer.l()
                        val rowContentModifier = u1.a_2.c(composer, rowModifier)
                        val nodeConstructor = u2.f_2.b
                        composer.e0()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        s_2.E(composer, rowPolicy, u2.f_2.f)
                        s_2.E(composer, rowLocals, u2.f_2.e)
                        s_2.E(composer, rowHash, u2.f_2.g)
                        s_2.A(composer, u2.f_2.h)
                        s_2.E(composer, rowContentModifier, u2.f_2.d)
                        val bullet = IconCatalog.icon("circle.fill")
                        val bulletTint = Palette.textTertiary()
                        // The bullet is a 5f filled circle with 8f passed to the padding call,
                        // aligned through `c3_2(top)` using the same alignment as the row.
                        m2_2.b(
                            bullet, null, s2_2.k(a0.g_2.B(base, 0.0f, 8f, 0.0f, 0.0f, 13), 5f).d(c3_2(top)),
                            bulletTint, composer, 48, 0
                        )
                        val pointSize = db_2.b(15)
                        val pointLineHeight = db_2.b(21)
                        val pointColor = Palette.textPrimary()
                        val pointStyle = n0_2(pointColor, pointSize, null, 0L, 0, pointLineHeight, 16646140)
                        m6_2.b(
                            point, v2.j0_2.u(base, "ai-notice-point-" + index), 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, pointStyle, composer, 0, 0, 131068
                        )
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The accept button is drawn after the column is closed, with its own
                    // horizontal screen padding and 12f passed as the last padding size.
                    Buttons.primary(
                        notice.accept, "ai-notice-accept", false,
                        a0.g_2.B(a0.g_2.A(base, Spacing.screenPadding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 12f, 7), onAccept,
                        composer, 3120, 4
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            9 -> {
                // Kind 9 forwards to `ChatScreens.whatIfScreen` with the result, the copy from
                // `p1`, and a back action bound to `nav.back`.
                val result = first as WhatIfResult
                val nav = second as Nav
                val copy = p1 as ChatCopy
                val composer = p2 as j0_2
                val changed = p3 as Int
                val navChanged = composer.h(nav)
                var onBack = composer.P()
                if (navChanged || onBack === empty) {
                    val reference = n0.m_2(0, nav, Nav::class.java, "back", "back()V", 0, 6)
                    composer.l0(reference)
                    onBack = reference
                }
                // The flags are shifted left by 3 and masked with 0x70. For example, `changed` = 6
                // becomes 48, which moves bits 1 to 3 into bits 4 to 6.
                ChatScreens.whatIfScreen(result, copy, (onBack as ub.e_2) as ob.a_2, composer, (changed shl 3) and 0x70)
                Unit
            }
            10 -> {
                // Kind 10 shows the not-covered hand-off button, labelled from copy, that routes
                // through `MeRouteAction` with code 1.
                val copy = first as ChatCopy
                val nav = second as Nav
                val composer = p2 as j0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val label = copy.notCovered.handOffLabel
                    val navChanged = composer.h(nav)
                    var onHandOff = composer.P()
                    if (navChanged || onHandOff === empty) {
                        onHandOff = MeRouteAction(nav, 1)
                        composer.l0(onHandOff)
                    }
                    Buttons.primary(label, "not-covered-hand-off", false, null, onHandOff as ob.a_2, composer, 48, 12)
                } else {
                    composer.V()
                }
                Unit
            }
            11 -> whatIfContent(p1, p2, p3)
            12 -> handOffContent(p1, p2, p3)
            13 -> {
                // Kind 13 draws a box that holds the hint text while `draftText` is empty, with
                // the `field` content from `p1` drawn after it in the same box.
                val draftText = first as String
                val copy = second as ChatCopy
                val field = p1 as ob.e_2
                val composer = p2 as j0_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Here bit 2 is filled from `h(field)`, not from `f`.
                    changed = changed or (if (composer.h(field)) 4 else 2)
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val boxPolicy = v_2.d(u1.b_2.f, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = u1.a_2.c(composer, base)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, boxPolicy, u2.f_2.f)
                    s_2.E(composer, locals, u2.f_2.e)
                    s_2.E(composer, keyHash, u2.f_2.g)
                    s_2.A(composer, u2.f_2.h)
                    s_2.E(composer, modifier, u2.f_2.d)
                    // The hint appears only for an empty draft; a draft of even a single space
                    // hides it. Both branches share the `p(false)` at 1417.
                    if (draftText.length == 0) {
                        composer.b0(115729622)
                        val hint = copy.text("composer")
                        val fontSize = db_2.b(17)
                        m6_2.b(
                            hint, null, Palette.textTertiary(), fontSize, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 24576, 0, 262122
                        )
                    } else {
                        composer.b0(115793048)
                    }
                    composer.p(false)
                    // `field` is drawn after the hint, so it is emitted later in the same box, and
                    // it receives only bits 1 to 3 of the flags.
                    field.invoke(composer, changed and 0xe)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            14 -> {
                // Kind 14 draws a topic title picked by the `LetterTopic` ordinal, with the
                // description string from `second` beneath it.
                val topic = first as LetterTopic
                val description = second as String
                val composer = p2 as j0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Only ordinals 0, 1 and 2 have titles; any other ordinal throws `a3.e_2`.
                    val title = when (topic.ordinal) {
                        0 -> "Letters about health and care"
                        1 -> "Letters about asylum and protection"
                        2 -> "Letters about fines"
                        else -> throw a3.e_2()
                    }
                    val titleStyle = StyleFactory.title()
                    m6_2.b(
                        title, null, Palette.textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 0, 0, 131066
                    )
                    val detailStyle = StyleFactory.detail()
                    val detailColor = Palette.textSecondary()
                    m6_2.b(
                        description, a0.g_2.B(u1.n_2.a, 0.0f, 3f, 0.0f, 0.0f, 13), detailColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, detailStyle, composer, 48, 0, 131064
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            15 -> scanButtonContent(p1, p2, p3)
            16 -> scanSheetContent(p1, p2, p3)
            17 -> mediaKindsContent(p1, p2, p3)
            18 -> openLetterContent(p1, p2, p3)
            19 -> refusedContent(p1, p2, p3)
            20 -> exportStatusContent(p1, p2, p3)
            21 -> exportChoiceDetailContent(p1, p2, p3)
            22 -> meCopyContent(p1, p2, p3)
            23 -> householdContent(p1, p2, p3)
            24 -> doneSheetContent(p1, p2, p3)
            else -> {
                // The default branch, for any kind outside 0 to 24, draws a "Continue" button that
                // is enabled only once an answer exists, and a "Rather not say" option that builds
                // `OnboardingAction` with code 26.
                val answer = first as String?
                val state = second as QuestionnaireState
                val composer = p2 as j0_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val centerHorizontally = u1.b_2.s
                    val columnPolicy = e0_2.a(a0.n_2.g(Spacing.stack), centerHorizontally, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = u1.a_2.c(composer, base)
                    val constructor = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    s_2.E(composer, columnPolicy, u2.f_2.f)
                    s_2.E(composer, locals, u2.f_2.e)
                    s_2.E(composer, keyHash, u2.f_2.g)
                    s_2.A(composer, u2.f_2.h)
                    s_2.E(composer, modifier, u2.f_2.d)
                    // A null answer disables Continue; any non-null string enables it, even an
                    // empty one.
                    val canContinue = answer != null
                    val continueChanged = composer.h(state)
                    var onContinue = composer.P()
                    if (continueChanged || onContinue === empty) {
                        onContinue = OnboardingAction(state, 25)
                        composer.l0(onContinue)
                    }
                    // Continue builds `OnboardingAction` with code 25 and is rebuilt only when
                    // `state` changes. The enabled flag is read fresh on each call.
                    Buttons.primary("Continue", "passport-continue", canContinue, null, onContinue as ob.a_2, composer, 54, 8)
                    val skipChanged = composer.h(state)
                    var onSkip = composer.P()
                    if (skipChanged || onSkip === empty) {
                        onSkip = OnboardingAction(state, 26)
                        composer.l0(onSkip)
                    }
                    TextButtons.textButton(
                        "Rather not say", "passport-skip", null, false, 0L, 0L, null, onSkip as ob.a_2, composer, 54,
                        124
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
