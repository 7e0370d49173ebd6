/*
 * Runs one of four bodies chosen by kind, casting handler and arg to the types that body expects
 * and passing enabled into it. Kinds 0 and 1 push enabled into a registration or owner and return
 * a new f_2 built from the scope. Kind 2 writes node.h and enabled into semantics. Every other
 * kind passes a float to arg, and these last two return the unit value.
 */
package app.backhandler

import app.core.a0_2
import b.c0_2
import b.x_2
import ui.modifiers.o0_2
import app.backhandler.f_2
import app.backhandler.h_2
import app.backhandler.j_2
import c3.z_2

/** Lambda shared by several call sites; [kind] selects which body runs. */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val handler: Any?,
    @JvmField val enabled: Boolean
) : ob.c_2 {

    /**
     * This constructor always gives kind 3, which lands in the else branch, so handler must be the
     * value provider there.
     */
    constructor(enabled: Boolean, handler: ob.a_2?) : this(3, handler, enabled)

    override fun d(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val registration: d.b_2 = handler as h_2
                val scope = arg as o5.c_2
                val callback: x_2 = registration.a as c0_2
                callback.f(enabled)
                (registration.b as d.a_2).f(enabled)
                return f_2(scope, registration, 0)
            }
            1 -> {
                val owner = handler as j_2
                val scope = arg as o5.c_2
                owner.n(enabled)
                return f_2(scope, owner, 1)
            }
            2 -> {
                val node = handler as sc.o_2
                val semantics = arg as z_2
                c3.x_2.b(semantics, node.h)
                c3.x_2.f(semantics, enabled)
            }
            else -> {
                // When enabled the float is fixed at 1.0f; otherwise it is the provider's number,
                // e.g. a provider returning 0.4 passes 0.4f.
                val valueProvider = handler as ob.a_2
                (arg as o0_2).c(if (enabled) 1.0f else (valueProvider.a() as Number).toFloat())
            }
        }
        return a0_2.a
    }
}
