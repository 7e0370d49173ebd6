/*
 * Holds sixteen numbered cases plus a fallback, all sharing one state holder, with caseIndex
 * choosing which one runs. Cases 0 to 7 bind state to a text input or a labelled switch and pass a
 * StateSetter built on state as the change handler. Cases 8 to 11 and 13 draw a z0.o_2.g control
 * with a stored action and a fixed content style. Case 12 sums up an ItemSet as a status row, case
 * 14 draws a "Replay the welcome" row, and case 15 draws a card with a reminder preview and
 * explanatory text. The fallback takes two bounds and writes a pivot into state.
 */
package app.screens2

import app.account.AppScreens
import app.account.selectableRow
import app.actions.DensityCallback
import app.chat.ChatCaptionStyle
import app.chat.ChatSmallTextStyle
import app.chat.ChatTextStyle
import app.chat.ResetStateAction
import app.push.StateSetter
import app.letter.LetterFields
import app.letter.SelectionLambda
import app.letter.StepState
import app.letter.TextStyleBody
import app.letter.showStatusStepRow
import app.models.DocumentField
import app.models.ItemSet
import app.models.UpcomingReminder
import app.onboarding3.AmsterdamTime
import app.onboarding.notificationPreview
import app.theme.ColorPalette
import app.theme.Dimens
import java.util.Locale

/**
 * state is the only shared field, and the type of its value depends on caseIndex. It is a String
 * for cases 0, 3, 5, 6 and 7, a Boolean for 1, 2 and 4, an ItemSet? for 12, a List? for 15 and the
 * origin value for the fallback. A mismatched pairing throws ClassCastException.
 */
class ScreenContentLambda(
    val state: d1.d1_2<Any?>,
    val caseIndex: Int
) :
    Function2<Any?, Any?, Any?> {
    /**
     * Every value outside 0 to 15, negative values included, falls to the else branch. That branch
     * reads p1 and p2 as bounds rather than as composer and change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                // Each composer case draws only when composer.S returns true. Its second argument
                // is false only when the low two bits of changed are 2: changed 2 gives false,
                // while 0, 1 and 3 give true. The false path calls composer.V() instead.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = state.value as String
                    var onChange = composer.P()
                    // No input check comes first here because state is fixed for the instance. The
                    // StateSetter is built only when the read-back value equals d1.m_2.a, and is
                    // reused after that.
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 11)
                        composer.l0(onChange)
                    }
                    textInput(text, onChange as (String) -> Unit, "Search", null, 0, composer, 432, 24)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val value = (state.value as Boolean)
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 14)
                        composer.l0(onChange)
                    }
                    LabeledSwitch("In the Netherlands with you", value, null, false, onChange as (Boolean) -> Unit, composer, 24582, 12)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val value = (state.value as Boolean)
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 20)
                        composer.l0(onChange)
                    }
                    LabeledSwitch("Yes", value, "correct-bool", false, onChange as (Boolean) -> Unit, composer, 24966, 8)
                } else {
                    composer.V()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = state.value as String
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 22)
                        composer.l0(onChange)
                    }
                    textInput(text, onChange as (String) -> Unit, "Value", "correct-text", 0, composer, 3504, 16)
                } else {
                    composer.V()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The switch shows the inverse of the stored Boolean: state true draws it off
                    // and state false draws it on.
                    val onlyMonth = !(state.value as Boolean)
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 21)
                        composer.l0(onChange)
                    }
                    LabeledSwitch("I only know the month", onlyMonth, null, false, onChange as (Boolean) -> Unit, composer, 24582, 12)
                } else {
                    composer.V()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = state.value as String
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 16)
                        composer.l0(onChange)
                    }
                    textInput(text, onChange as (String) -> Unit, "Search gemeenten", "correct-gemeente-search", 0, composer, 3504, 16)
                } else {
                    composer.V()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = state.value as String
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 19)
                        composer.l0(onChange)
                    }
                    textInput(text, onChange as (String) -> Unit, "Search countries", "correct-country-search", 0, composer, 3504, 16)
                } else {
                    composer.V()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = state.value as String
                    var onChange = composer.P()
                    if (onChange == d1.m_2.a) {
                        onChange = StateSetter(state, 23)
                        composer.l0(onChange)
                    }
                    textInput(text, onChange as (String) -> Unit, "Number", "correct-int", 3, composer, 28080, 0)
                } else {
                    composer.V()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // composer.f is given a constant null, so the block is rebuilt only when that
                    // call returns true or the read-back value equals d1.m_2.a. The tag
                    // "attachment-delete-confirm" is attached through v2.j0_2.u on u1.n_2.a.
                    val invalid = composer.f(null)
                    var block = composer.P()
                    if (invalid || block == d1.m_2.a) {
                        block = DensityCallback(state, 28)
                        composer.l0(block)
                    }
                    z0.o_2.g(
                        block as () -> Unit,
                        v2.j0_2.u(u1.n_2.a, "attachment-delete-confirm"),
                        false,
                        null,
                        null,
                        null,
                        ChatTextStyle,
                        composer,
                        805306416,
                        508
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var block = composer.P()
                    // Cases 9, 10, 11 and 13 share this shape. The action is built once, then
                    // z0.o_2.g gets no tag and the flags 805306374 and 510. The cases differ only
                    // in the action class, its variant number and the content style.
                    if (block == d1.m_2.a) {
                        block = DensityCallback(state, 27)
                        composer.l0(block)
                    }
                    z0.o_2.g(
                        block as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ChatSmallTextStyle,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var block = composer.P()
                    if (block == d1.m_2.a) {
                        block = ResetStateAction(state, 14)
                        composer.l0(block)
                    }
                    z0.o_2.g(
                        block as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ChatCaptionStyle,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var block = composer.P()
                    if (block == d1.m_2.a) {
                        block = ResetStateAction(state, 29)
                        composer.l0(block)
                    }
                    z0.o_2.g(
                        block as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        TextStyleBody,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // A null ItemSet gives an empty body, and below it leads to StepState.DONE.
                    val raw = state.value as ItemSet?

                    val body: String = if (raw == null) {
                        ""
                    } else {
                        // The summary is built from up to two parts: "<display> to pay" when
                        // amountDue() has a display, and "by <date>" when deadline is set. For
                        // example, display "€40" plus a deadline gives "€40 to pay, by <date>",
                        // while a deadline alone becomes "By <date>" after uppercasing.
                        val parts = ArrayList<String>()

                        val pay = raw.amountDue()
                        if (pay != null) {
                            val display = pay.display
                            if (display != null) {
                                parts += "$display to pay"
                            }
                        }

                        val deadline = raw.deadline
                        if (deadline != null) {
                            parts += "by ${
                                LetterFields.formatDate(deadline)
                            }"
                        }

                        when {
                            parts.isNotEmpty() -> {
                                val joined = parts.joinToString(", ")
                                // Only the first character is uppercased, and Locale.ROOT keeps
                                // the result independent of the device language.
                                joined.take(1).uppercase(Locale.ROOT) +
                                        joined.drop(1)
                            }

                            // When there are no parts, a deadline field marked NEEDS_YOU gives the
                            // prompt to check the letter. Any other state gives the nothing-to-pay
                            // line.
                            raw.fieldState("deadline") == DocumentField.NEEDS_YOU ->
                                "Couldn't find the deadline. Have a look at the letter"

                            else ->
                                "Nothing to pay and no deadline on it"
                        }
                    }

                    // state.value is read a second time here, before the local val state below
                    // shadows the field. From that declaration on, `state` in this block names the
                    // StepState, not the holder.
                    val authoritative = state.value as ItemSet?

                    val state = when {

                        // Either field marked NEEDS_YOU makes the step UNSURE, with deadline
                        // checked first. A null ItemSet, or one with neither flag, gives DONE even
                        // when the body is empty.
                        authoritative?.fieldState("deadline") == DocumentField.NEEDS_YOU -> StepState.UNSURE

                        authoritative?.fieldState("amounts") == DocumentField.NEEDS_YOU -> StepState.UNSURE

                        else -> StepState.DONE
                    }

                    showStatusStepRow(
                        "calendar",
                        "Looking for a date and an amount",
                        body,
                        state,
                        composer,
                        54
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var block = composer.P()
                    if (block == d1.m_2.a) {
                        block = SelectionLambda(state, 12)
                        composer.l0(block)
                    }
                    z0.o_2.g(
                        block as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        AppScreens.lambdaAppearance,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            14 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    var block = composer.P()
                    if (block == d1.m_2.a) {
                        block = SelectionLambda(state, 13)
                        composer.l0(block)
                    }
                    // This uses the same stored-action pattern as above: a SelectionLambda with
                    // variant 13 is handed to selectableRow under the tag "me-replay-welcome".
                    selectableRow(
                        "Replay the welcome",
                        "me-replay-welcome",
                        0L,
                        false,
                        false,
                        block as () -> Unit,
                        composer,
                        196662,
                        28
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            15 -> {
                val composer = p1 as d1.j0_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The card modifier chains a0.s2_2.d with 1.0f onto u1.n_2.a, then applies
                    // y1.g_2.b with a shape built from Dimens.cardRadius. The two-stop gradient
                    // runs from the accent colour, passed through b2.v_2.c with 0.22f, to the
                    // plain surface colour.
                    val card = y1.g_2.b(a0.s2_2.d(u1.n_2.a, 1.0f), h0.e_2.a(Dimens.cardRadius))
                    val gradient = listOf(
                        b2.v_2(b2.v_2.c(0.22f, ColorPalette.accent())),
                        b2.v_2(ColorPalette.surface())
                    )
                    val modifier = a0.g_2.y(u.n_2.f(card, pa.a_2.n(gradient)), 14)
                    // These four values are gathered before composer.e0() and then written into
                    // the node by the d1.s_2 calls that follow, in this fixed order.
                    val measurePolicy = a0.e0_2.a(a0.n_2.g(10), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.f_2.b
                    // Emits the column's layout node and applies its policy, locals, key hash and modifier
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, locals, u2.f_2.e)
                    d1.s_2.E(composer, keyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)

                    // A null list or an empty list leaves r null. A first element that is not an
                    // UpcomingReminder throws on the cast.
                    val r =
                        (state.value as List<*>?)?.let {
                            it.firstOrNull() as UpcomingReminder?
                        }

                    // Each branch is bracketed by composer.b0 with its own integer key and a
                    // matching composer.p(false). Keep each pair balanced when editing either
                    // branch.
                    if (r != null) {
                        val content = r.content
                        composer.b0(-1703150102)
                        // Shows the first reminder's title, body and time-sensitive flag, with
                        // isoTime formatted by AmsterdamTime.format as HH:mm. The fifth argument
                        // is false here and true for the fixed sample below.
                        notificationPreview(
                            content.title,
                            content.body,
                            AmsterdamTime.format(r.isoTime, "HH:mm"),
                            content.timeSensitive,
                            false,
                            composer,
                            0,
                            16
                        )
                        composer.p(false)
                    } else {
                        // When there is no reminder, fixed sample text and a fixed time are shown
                        // instead.
                        composer.b0(-1702841466)
                        notificationPreview(
                            "Health insurance · 14 days left",
                            "Next step: Pick a basic plan.",
                            "09:00",
                            false,
                            true,
                            composer,
                            28086,
                            0
                        )
                        composer.p(false)
                    }

                    val fontSize = l8.db_2.a(13.5)
                    val lineHeight = l8.db_2.b(19)
                    z0.m6_2.b(
                        "A reminder names the item, the days left and your next step. " +
                                "It never names you, your partner or your children, and one about a fine or your health says only “A deadline needs you”. " +
                                "In the last three days it is marked time sensitive, so it can come through a Focus.",
                        null,
                        ColorPalette.secondaryText(),
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        lineHeight,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24582,
                        48,
                        260074
                    )
                    // composer.p(true) pairs with the composer.e0() above and must come after the
                    // preview and the text, which sit between the two calls.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                val anchorBounds = p1 as r3.k_2
                val menuBounds = p2 as r3.k_2
                z0.x2.a
                val menuLeft = menuBounds.a
                val menuBottom = menuBounds.d
                val menuRight = menuBounds.c
                val menuTop = menuBounds.b
                val anchorRight = anchorBounds.c
                val anchorTop = anchorBounds.b
                val anchorBottom = anchorBounds.d
                val anchorLeft = anchorBounds.a

                // Pivot of the menu at the centre of its overlap with the anchor
                val pivotX: Float
                // In the horizontal cases, a menu starting at or right of anchorRight gets 0.0,
                // and one ending at or left of anchorLeft gets 1.0. Otherwise the pivot is the
                // overlap centre minus menuLeft, divided by menuBounds.d(), falling back to 0.0
                // when that is zero. Example: anchor from 100 to 200 and menu from 150 to 350 with
                // d() returning 200 give (200 + 150) / 2 = 175, minus 150 is 25, and 25 / 200 =
                // 0.125.
                if (menuLeft < anchorRight) {
                    if (menuRight <= anchorLeft) {
                        pivotX = 1.0f
                    } else if (menuBounds.d() != 0) {
                        val max = Math.max(anchorLeft, menuLeft)
                        pivotX = ((Math.min(anchorBounds.c, menuRight) + max) / 2 - menuLeft).toFloat() / menuBounds.d()
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }

                var pivotY = 1.0f
                // Vertically the default is 1.0, which is kept when the menu ends at or above
                // anchorTop. A menu starting at or below anchorBottom gets 0.0. An overlap uses
                // the same centre formula divided by menuBounds.b(), with 0.0 when that is zero.
                if (menuTop < anchorBottom) {
                    if (menuBottom > anchorTop) {
                        if (menuBounds.b() != 0) {
                            val max = Math.max(anchorTop, menuTop)
                            pivotY = ((Math.min(anchorBottom, menuBottom) + max) / 2 - menuTop).toFloat() / menuBounds.b()
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }

                // The two pivot values are packed by b2.c0_2.h and written into state, so the
                // caller receives the result through the holder rather than as the return value,
                // which is Unit.
                val origin = b2.c0_2.h(pivotX, pivotY)
                state.value = b2.v0(origin)
                return Unit
            }
        }
    }
}
