/*
 * Applies an incoming value to state in the way its kind selects. Most kinds cast the argument and
 * store it, a few store a derived value, and some call a function held in state.
 */
package app.push

import a2.b_2
import app.agent.ui.AgentScreen
import app.chat.reportReasons
import app.models.InputRow
import app.onboarding.MonthYear
import auth.Permission
import d1.d1_2
import java.util.UUID
import s0.h_2
import s2.u_2
import s2.x_2

class StateSetter(
    private val kind: Int,
    private val state: d1_2<Any?>?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 maps true to GRANTED and false to DENIED before calling the stored callback.
            0 -> (state!!.getValue() as (Permission) -> Any?).invoke(
                if (p1 as Boolean) Permission.GRANTED else Permission.DENIED,
            )
            1 -> { val h = p1 as h_2; state!!.setValue(if (h.c) h.b else h.a) }
            // Only this kind tolerates a null state; every other kind throws on it.
            2 -> state?.setValue(p1 as List<*>)
            3 -> (state!!.getValue() as (b_2) -> Any?)(p1 as b_2)
            4, 5, 6 -> state!!.setValue(p1 as u_2)
            7 -> state!!.setValue(p1 as UUID)
            8 -> state!!.setValue(p1 as AgentScreen)
            9 -> state!!.setValue(!x_2.f(p1 as u_2, true).f())
            10 -> state!!.setValue(p1 as Boolean)
            11 -> state!!.setValue(p1 as String)
            12 -> state!!.setValue(p1 as MonthYear)
            13 -> state!!.setValue(p1 as Boolean)
            14 -> state!!.setValue(p1 as Boolean)
            15 -> state!!.setValue(p1 as AgentScreen)
            16 -> state!!.setValue(p1 as String)
            17 -> state!!.setValue(p1 as MonthYear)
            18 -> state!!.setValue(p1 as Boolean)
            19 -> state!!.setValue(p1 as String)
            20 -> state!!.setValue(p1 as Boolean)
            // Stores the negation, so passing true stores false.
            21 -> state!!.setValue(!(p1 as Boolean))
            22 -> state!!.setValue(p1 as String)
            23 -> state!!.setValue(p1 as String)
            24 -> state!!.setValue(p1 as InputRow)
            25 -> state!!.setValue(p1 as UUID)
            26 -> state!!.setValue(p1 as String)
            27 -> { val r = p1 as b_2; val reasons = reportReasons; state!!.setValue(true) }
            28 -> state!!.setValue(p1 as Boolean)
            else -> return ((state!!.getValue() as (Float) -> Any?).invoke(p1 as Float) as Number).toFloat()
        }
        return Unit
    }
}
