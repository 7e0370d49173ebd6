/*
 * Sets the shared BooleanRef to true when its body runs. c creates a fresh instance bound to the
 * given continuation, runs that body at once with unit and returns unit, so the flag is already
 * set when c returns.
 */
package app.backhandler

import app.core.a0_2
import kotlin.jvm.internal.Ref

/** Sets the shared flag to true when invoked. */
class CompletionSuspendLambda(
    @JvmField val state: Ref.BooleanRef,
    completion: eb.c_2?
) : gb.j_2(3, completion), ob.f_2 {

    override fun c(collector: Any?, cause: Any?, continuation: Any?): Any? {
        val lambda = CompletionSuspendLambda(state, continuation as eb.c_2)
        val unit = a0_2.a
        lambda.n(unit)
        return unit
    }

    override fun n(result: Any?): Any? {
        k8.o_2.b(result)
        state.element = true
        return a0_2.a
    }
}
