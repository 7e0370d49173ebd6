/*
 * Builds a layout node tagged "Container" for the state, theme and modifier, then runs content
 * inside it. The node's draw step gets a reference to state's value, a shape from the theme and
 * the modifier. Before content runs, the node also gets a measure policy, the composer's locals
 * and a composite key. When composer.S rejects the changed bits, only composer.V() runs and none
 * of the node steps happen.
 */
package app.ui

import app.ui.b_2
import app.ui.q2
import app.compose.wrap.j6_2
import app.compose.wrap.n4_2

/** Container inner Box content. */
class ContainerContent(
    @JvmField val state: d1.d1_2<*>,
    @JvmField val theme: j6_2,
    @JvmField val modifier: a0.c2_2,
    @JvmField val content: o1.f_2,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d1.j0_2
        val changed = (p2 as Number).toInt()
        // changed and 1, plus whether the low two bits differ from 2, go to composer.S; e.g.
        // changed = 2 gives 0 and false, changed = 3 gives 1 and true.
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            val tagged = s2.x_2.l(u1.n_2.a, "Container")
            // The reference reads state's value through getValue only when its get is called, not
            // at this point.
            val valueRef = ValuePropertyRef(state, d1.d1_2::class.java, "value", "getValue()Ljava/lang/Object;", 0)
            val shape = q2.c(theme)
            n4_2.a
            val drawn = y1.g_2.f(tagged, b_2(valueRef, modifier, shape, 25))
            val measurePolicy = a0.v_2.d(u1.b_2.f, true)
            val compositeKey = d1.s_2.r(composer)
            val locals = composer.l()
            val materialized = u1.a_2.c(composer, drawn)
            val constructor = u2.f_2.b
            // Emit the layout node, reusing it when the composition is not inserting.
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, measurePolicy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            val setCompositeKey = u2.f_2.g
            // The key setter runs only while inserting or when P() differs from compositeKey, so
            // an unchanged key is not written again.
            if (composer.S || composer.P() != compositeKey) {
                mb.a_2.r(compositeKey, composer, compositeKey, setCompositeKey)
            }
            d1.s_2.E(composer, materialized, u2.f_2.d)
            // content runs after the node's properties are set and before composer.p(true) closes
            // the node, so its output belongs inside this node.
            content.invoke(composer, 0)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
