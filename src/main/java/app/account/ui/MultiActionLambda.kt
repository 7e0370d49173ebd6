/*
 * Routes one incoming argument to a behaviour chosen by kind, using two values captured at
 * construction. Each branch casts firstArg, secondArg and the argument to the types it expects,
 * then updates Compose state, stores a setting, forwards to callbacks, sets semantics or draws.
 * Every branch returns a0_2.a except kind 6, which returns what y1_2 builds.
 */
package app.account.ui

import app.core.a0_2
import app.actions.InvokeActionLambda
import app.choice.ChoiceState
import app.models.CivilDate
import app.models.LetterChange
import app.onboarding.Exact
import app.onboarding.MonthYear
import app.onboarding.NavTarget
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import app.review.DecisionCallbacks
import app.selection.Anchor
import app.selection.AnchorPair
import app.state.AnalyticsConsentLambda
import app.state.AnchorHolder
import ui.modifiers.c0_2
import ui.modifiers.o0_2
import ui.modifiers.v_2
import c1.e0_2
import c3.x_2
import c3.z_2
import d1.d1_2
import d1.k1_2
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import app.dispatch2.c_2
import u2.g0_2
import app.compose.wrap.i7_2
import app.compose.wrap.k_2
import app.compose.wrap.n5_2
import app.compose.wrap.o3
import app.compose.wrap.q6_2
import app.compose.wrap.w5_2
import app.compose.wrap.y1_2
import zb.w_2

class MultiActionLambda(
    kind: Int,
    first: Any?,
    second: Any?
) : (Any?) -> Any? {
    val kind: Int = kind
    /**
     * The meaning and type of both captured values depend on kind; a value of the wrong type fails
     * with ClassCastException only when invoke casts it.
     */
    val firstArg: Any? = first
    val secondArg: Any? = second

    override fun `invoke`(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val repo = firstArg as AdaptyRepository
                val state = secondArg as d1_2<Boolean>
                val allowed = arg as Boolean
                // The choice goes first to the state, then to the stored analytics_allowed flag,
                // then to w_2.q with an AnalyticsConsentLambda built with case 1.
                state.setValue(allowed)
                repo.settings.edit().putBoolean("analytics_allowed", allowed).apply()
                w_2.q(
                    repo.scope,
                    null,
                    null,
                    AnalyticsConsentLambda(repo, allowed, null, 1),
                    3
                )
                return a0_2.a
            }
            // Kind 1 (zoom toggle) moved to ZoomToggle.
            2 -> {
                val delegate = firstArg as DecisionCallbacks
                val letter = secondArg as LetterChange
                val approved = arg as Boolean
                (delegate.onDecision as (LetterChange, Boolean) -> Any?).invoke(letter, approved)
                return a0_2.a
            }
            // Kinds 3, 4 and 5 moved to ChoiceSelected, PickAndClose and KeyValueDescription.
            6 -> {
                val unitFraction = firstArg as n5_2
                val locale = secondArg as Locale
                // The list needs at least five elements: nullable Longs at indexes 0 and 1, Ints
                // at 2 and 3 that go to tb.d_2 with a fixed 1, and an Int at 4; a shorter or
                // differently typed list throws.
                val values = arg as List<*>
                val totalMinutes = values.get(0) as Long?
                val startSec = values.get(1) as Long?
                val minute = tb.d_2(
                    (values.get(2) as Int),
                    (values.get(3) as Int), 1
                )
                return y1_2(
                    totalMinutes, startSec,
                    minute, (values.get(4) as Int), unitFraction, locale
                )
            }
            7 -> {
                val console = firstArg as w5_2
                val progressAnim = secondArg as c_2
                val view = arg as o0_2
                val l = console.d.j.g()
                // The low 32 bits of view.t are read back as a float.
                val step = Float.fromBits((view.t and 0xffffffffL).toInt())
                // Skipping NaN inputs and a zero step avoids dividing by zero below; for example,
                // l = 2 and step = 4 give (2 + 4) / 4 = 1.5 as the second argument to c0_2.h.
                if (!l.isNaN() && !step.isNaN() && step != 0f) {
                    val progress = (progressAnim.d() as Number).toFloat()
                    view.h(o3.d(view, progress))
                    view.i(o3.e(view, progress))
                    view.q(c0_2.h(0.5f, (l + step) / step))
                }
                return a0_2.a
            }
            8 -> {
                val message = firstArg as String
                val action = secondArg as () -> Any?
                val semantics = arg as z_2
                x_2.i(semantics, 1f)
                x_2.b(semantics, message)
                // The action is wrapped in InvokeActionLambda case 4 and registered under
                // c3.m_2.b, next to the message.
                val id = InvokeActionLambda(action, 4)
                semantics.c(
                    c3.m_2.b,
                    c3.a_2(null, id)
                )
                return a0_2.a
            }
            9 -> {
                val position = firstArg as AnchorHolder
                val parsedResults = secondArg as Anchor
                val unionResult = arg as Anchor
                // The captured anchor becomes the first of the pair and the incoming one the
                // second, replacing whatever the holder held.
                val merged = AnchorPair(parsedResults, unionResult)
                position.current.setValue(merged)
                return a0_2.a
            }
            10 -> {
                val initialRotation = firstArg as k_2
                val draw = secondArg as q6_2
                val rimPx = arg as g0_2
                // i7_2.q gives a packed long whose high 32 bits hold the x float and low 32 bits
                // the y float; each coordinate is converted through rimPx.u.
                val centerX = rimPx.u(
                    Float.fromBits(
                        (i7_2.q(initialRotation) shr 32).toInt()
                    )
                )
                val centerY = rimPx.u(
                    Float.fromBits(
                        (i7_2.q(initialRotation) and 0xffffffffL).toInt()
                    )
                )
                // Both coordinates packed into one long: x in the high bits, y in the low bits
                val center = (centerX.toRawBits().toLong() shl 32) or
                        (centerY.toRawBits().toLong() and 0xffffffffL)
                val strokePx = rimPx.u(e0_2.g) / 2f
                val radiusDp = initialRotation.i()
                val canvas = rimPx.f
                // The half stroke is scaled by canvas.Q of the radius over canvas.Q of e0_2.b;
                // when both are equal, capR equals strokePx.
                val capR = strokePx * canvas.Q(radiusDp) / canvas.Q(e0_2.b)
                val path = draw.b
                d2.d_2.T(
                    rimPx, v_2.b_3,
                    capR, center, null, 0, 56
                )
                rimPx.a()
                d2.d_2.T(
                    rimPx, path,
                    capR, center, null, 11, 56
                )
                val tickW = rimPx.u(e0_2.h)
                val tickAng = (initialRotation.f.d() as Number).toFloat().toDouble()
                // The tick end is offset from the center by capR times (cos a, sin a): angle 0
                // gives (capR, 0) and pi/2 gives (0, capR). The angle is read from
                // initialRotation.f once for each coordinate.
                val tickR = cos(
                    tickAng
                ).toFloat() * capR
                val angle = (initialRotation.f.d() as Number).toFloat().toDouble()
                val tickY = sin(angle).toFloat() * capR
                // The offset uses the same high-x, low-y packing and is combined with center by
                // a2.b_2.e.
                val tickEnd = a2.b_2.e(
                    center,
                    (tickR.toRawBits().toLong() shl 32) or (tickY.toRawBits().toLong() and 0xffffffffL)
                )
                d2.d_2.a0(
                    rimPx, path,
                    k8.i.a(canvas.d()), tickEnd, tickW, 0, 240
                )
                val dotRadius = rimPx.u(e0_2.e) / 2
                d2.d_2.T(
                    rimPx, path,
                    dotRadius, k8.i.a(canvas.d()), null, 0, 120
                )
                d2.d_2.T(
                    rimPx, draw.e,
                    capR, center, null, 4, 56
                )
                return a0_2.a
            }
            11 -> {
                val today = firstArg as (Any?, Boolean) -> Any?
                val day = secondArg as MonthYear
                // The incoming Boolean is negated, so true yields false; that one flag goes both
                // into MonthYear.withFlag and to the callback as its second argument.
                val isBirthday = !(arg as Boolean)
                today.invoke(
                    MonthYear.withFlag(day, isBirthday), isBirthday)
                return a0_2.a
            }
            else -> {
                // Every kind without its own branch, including 1, 3, 4 and 5, reaches here and
                // must supply a QuestionnaireState and a Boolean state.
                val answers = firstArg as QuestionnaireState
                val saved = secondArg as d1_2<Boolean>
                // The exit answer is set to an exact civil date on a copy of the current answers,
                // then the saved flag is cleared, and only after both updates does navigation to
                // ARRIVAL run.
                answers.answersState.setValue(
                    answers.current().copy(
                        exit = Exact(
                            arg as CivilDate
                        )
                    )
                )
                saved.setValue(java.lang.Boolean.FALSE)
                answers.navigate(NavTarget.ARRIVAL)
                return a0_2.a
            }
        }
    }
}
