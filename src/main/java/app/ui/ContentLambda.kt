/*
 * Holds fifteen composable bodies in one class. invoke switches on id, casts first and second to
 * the types that branch expects, and takes the composer and change flags as its two arguments.
 * Every branch tests the low two flag bits and calls composer.V on one path. Several branches
 * repeat the same e0, k or o0, d1.s_2.E and p(true) sequence around their content. Values built
 * for modifiers are kept through composer.P and composer.l0 and rebuilt only on a change report or
 * the d1.m_2.a sentinel; every branch returns Unit.
 */
package app.ui

import d1.x2
import app.agent.ke
import app.compose.wrap.e5_2
import app.compose.wrap.i7_2
import app.compose.wrap.k7_2
import app.compose.wrap.m6_2
import app.compose.wrap.q5_2
import app.compose.wrap.q6_2
import app.compose.wrap.t7_2
import app.compose.wrap.w3_2

/**
 * Composable content lambdas; [id] selects the content, [first] and [second] are the captured values.
 */
class ContentLambda(
    val id: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    // Takes the captured values in reverse order.
    constructor(id: Int, second: Any?, first: Any?, reversed: Boolean) : this(id, first, second)

    /**
     * A wrong type in first, second or changedValue for the chosen id throws ClassCastException at
     * the cast, because no branch tests types beforehand.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        when (id) {
            0 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                // item is cast before the flag test, so a wrong first throws even when the branch
                // would only call composer.V; cases 4, 6, 7, 9 and 11 also cast before the test.
                val item = first as String
                // composer.S gets bit 1 and whether the low two bits differ from 2: flags 2 give
                // false, while 0, 1 and 3 give true.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val itemChanged = composer.f(item)
                    var remembered = composer.P()
                    // SemanticsBlock(0, item) is built anew and handed to l0 only when composer.f
                    // reports item as changed or P still returns the d1.m_2.a sentinel; otherwise
                    // the earlier block from P is used.
                    if (itemChanged || remembered === d1.m_2.a) {
                        remembered = SemanticsBlock(0, item)
                        composer.l0(remembered)
                    }
                    val semantics = c3.p_2.b(u1.n_2.a, false, remembered as (Any?) -> Any?)
                    val content = second as o1.f_2
                    val alignment = a0.v_2.d(u1.b_2.f, false)
                    val rememberCompositionContext = d1.s_2.r(composer)
                    val compositionLocalMap = composer.l()
                    val modifier = u1.a_2.c(composer, semantics)
                    val factory = u2.f_2.b
                    composer.e0()
                    // The S property picks the path: k receives the u2.f_2.b factory when it is
                    // true, and o0 runs when it is false. The E calls that follow run on both
                    // paths.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, alignment, u2.f_2.f)
                    d1.s_2.E(composer, compositionLocalMap, u2.f_2.e)
                    val keyHashSetter = u2.f_2.g
                    // mb.a_2.r runs when the S property is true or the value P returns differs
                    // from the context taken by d1.s_2.r before e0.
                    if (composer.S || composer.P() != rememberCompositionContext) {
                        mb.a_2.r(rememberCompositionContext, composer, rememberCompositionContext, keyHashSetter)
                    }
                    d1.s_2.E(composer, modifier, u2.f_2.d)
                    // The content runs after the modifier is passed to E and before p(true), so it
                    // sits inside the e0 to p(true) bracket.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }

                return Unit
            }
            1 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                // first is called as a three-argument function with second as its ContentScope
                // receiver and flags 6; no e0 and p bracket is opened here.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    (first as (Any?, Any?, Any?) -> Any?).invoke(second as ContentScope, composer, 6)
                } else {
                    composer.V()
                }

                return Unit
            }
            2 -> {
                val composer = composerValue as d1.j0_2
                // Cases 2 to 4 use another skip test: composer.V runs only when the low flag bits
                // equal 2 and composer.E returns true, so flags 0, 1 or 3 always reach the
                // content.
                if (((changedValue as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    (first as w5.n_2).l.invoke(second as v5.j_2, composer, 0)
                }

                return Unit
            }
            3 -> {
                val composer = composerValue as d1.j0_2
                if (((changedValue as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    ke.b(first as r1.c_2, second as o1.f_2, composer, 0)
                }

                return Unit
            }
            4 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                val item = first as v5.j_2
                if ((changed and 3) == 2 && composer.E()) {
                    composer.V()
                } else {
                    // The branch reads item's g value and calls its k function with second, the
                    // item itself and flags 0; a g that is not a w5.h_2 throws.
                    val destination = item.g
                    (destination as w5.h_2).k.invoke(second as r.o_2, item, composer, 0)
                }

                return Unit
            }
            5 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val width = z0.u_2.b
                    val height = z0.u_2.c
                    // The modifier chains a0.s2_2.a on u1.n_2.a with width and height, then
                    // a0.g_2.x with first as an a0.c2_2.
                    val modifier = a0.g_2.x(a0.s2_2.a(u1.n_2.a, width, height), first as a0.c2_2)
                    val arrangement = a0.n_2.d
                    val verticalAlignment = u1.b_2.p
                    val content = second as (Any?, Any?, Any?) -> Any?
                    val rowMeasurePolicy = a0.l2_2.a(arrangement, verticalAlignment, composer, 54)
                    val rememberCompositionContext = d1.s_2.r(composer)
                    val compositionLocalMap = composer.l()
                    val modifier2 = u1.a_2.c(composer, modifier)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    // Unlike the box branches, this one sets the a0.l2_2.a policy built from
                    // a0.n_2.d and u1.b_2.p under u2.f_2.f.
                    d1.s_2.E(composer, rowMeasurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, compositionLocalMap, u2.f_2.e)
                    val keyHashSetter = u2.f_2.g
                    if (composer.S || composer.P() != rememberCompositionContext) {
                        mb.a_2.r(rememberCompositionContext, composer, rememberCompositionContext, keyHashSetter)
                    }
                    d1.s_2.E(composer, modifier2, u2.f_2.d)
                    val flags = 6
                    // content receives a0.p2_2.a as its first argument with flags 6, so that
                    // argument is fixed rather than taken from first or second.
                    content.invoke(a0.p2_2.a, composer, flags)
                    composer.p(true)
                } else {
                    composer.V()
                }

                return Unit
            }
            6 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                val label = second as String
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val text = first as String
                    // Using or rather than || calls composer.f on both text and label each time,
                    // and wc.p_2(5, text, label) is rebuilt when either is reported changed.
                    val anyChanged = composer.f(text) or composer.f(label)
                    var remembered = composer.P()
                    if (anyChanged || remembered === d1.m_2.a) {
                        remembered = wc.p_2(5, text, label)
                        composer.l0(remembered)
                    }
                    // The text goes in as the first argument and the remembered block wrapped by
                    // c3.p_2.b as the second; the other arguments are zero, null or false.
                    m6_2.b(
                        text,
                        c3.p_2.b(u1.n_2.a, false, remembered as (Any?) -> Any?),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262140
                    )
                } else {
                    composer.V()
                }

                return Unit
            }
            7 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                val holder = first as z0.y1_2
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // value is read from holder before the remembered z0.j1_2(holder, 0) is
                    // checked. Both go to z0.x1_2.f with second as a z0.s0_2 and flags 6.
                    val modifier = a0.g_2.x(u1.n_2.a, z0.x1_2.d)
                    val value = holder.a()
                    val holderChanged = composer.f(holder)
                    var remembered = composer.P()
                    if (holderChanged || remembered === d1.m_2.a) {
                        remembered = z0.j1_2(holder, 0)
                        composer.l0(remembered)
                    }
                    z0.x1_2.f(modifier, value, remembered as (Any?) -> Any?, second as z0.s0_2, composer, 6)
                } else {
                    composer.V()
                }

                return Unit
            }
            8 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The arguments are passed in swapped order: second as h2.f_2 comes first,
                    // then first as the String.
                    z0.m2_2.b(second as h2.f_2, first as String, null, 0L, composer, 0, 12)
                } else {
                    composer.V()
                }

                return Unit
            }
            9 -> {
                val identifier = first as String
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val identifierChanged = composer.f(identifier)
                    var remembered = composer.P()
                    if (identifierChanged || remembered === d1.m_2.a) {
                        // Same shape as case 6 but with one key: SemanticsBlock(21, identifier) is
                        // rebuilt only when identifier is reported changed or P returns the
                        // sentinel.
                        remembered = SemanticsBlock(21, identifier)
                        composer.l0(remembered)
                    }
                    // This call passes second's f value as the third argument, where case 6 passes
                    // 0L.
                    m6_2.b(
                        identifier,
                        c3.p_2.b(u1.n_2.a, false, remembered as (Any?) -> Any?),
                        (second as z0.s0_2).f,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262136
                    )
                } else {
                    composer.V()
                }

                return Unit
            }
            10 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    m6_2.a((first as t7_2).j, second as o1.f_2, composer, 0)
                } else {
                    composer.V()
                }

                return Unit
            }
            11 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                val memoryCell = first as x2
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The modifier chain is s2.x_2.l with the tag indicator, then b2.c0_2.p with
                    // GraphicsLayerBlock(memoryCell, 4), then u.n_2.g with second's c value and
                    // q5_2.b of c1.p_2.c. GraphicsLayerBlock id 4 passes the cell's float to c.
                    val modifier = s2.x_2.l(u1.n_2.a, "indicator")
                    val cellChanged = composer.f(memoryCell)
                    var remembered = composer.P()
                    if (cellChanged || remembered === d1.m_2.a) {
                        remembered = GraphicsLayerBlock(memoryCell, 4)
                        composer.l0(remembered)
                    }
                    a0.v_2.a(
                        u.n_2.g(
                            b2.c0_2.p(modifier, remembered as (Any?) -> Any?),
                            (second as w3_2).c,
                            q5_2.b(c1.p_2.c, composer)
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.V()
                }

                return Unit
            }
            12 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val content = second as o1.f_2
                    val scope = first as e5_2
                    val alignment = a0.v_2.d(u1.b_2.f, false)
                    val rememberCompositionContext = d1.s_2.r(composer)
                    val compositionLocalMap = composer.l()
                    // No value is remembered here: the node uses the plain u1.n_2.a, and content
                    // receives first, an e5_2, as its receiver with flags 6.
                    val modifier = u1.a_2.c(composer, u1.n_2.a)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, alignment, u2.f_2.f)
                    d1.s_2.E(composer, compositionLocalMap, u2.f_2.e)
                    val keyHashSetter = u2.f_2.g
                    if (composer.S || composer.P() != rememberCompositionContext) {
                        mb.a_2.r(rememberCompositionContext, composer, rememberCompositionContext, keyHashSetter)
                    }
                    d1.s_2.E(composer, modifier, u2.f_2.d)
                    content.invoke(scope, composer, 6)
                    composer.p(true)
                } else {
                    composer.V()
                }

                return Unit
            }
            13 -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val state = first as k7_2
                    val callback = second as q6_2
                    // The row policy comes from a0.n_2.a and u1.b_2.o with flags 0. Three calls
                    // then run in order: i7_2.k with 0 as its fourth argument, i7_2.e, and i7_2.k
                    // with 1.
                    val rowMeasurePolicy = a0.l2_2.a(a0.n_2.a, u1.b_2.o, composer, 0)
                    val rememberCompositionContext = d1.s_2.r(composer)
                    val compositionLocalMap = composer.l()
                    val modifierCompanion = u1.n_2.a
                    val modifier = u1.a_2.c(composer, modifierCompanion)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowMeasurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, compositionLocalMap, u2.f_2.e)
                    val keyHashSetter = u2.f_2.g
                    if (composer.S || composer.P() != rememberCompositionContext) {
                        mb.a_2.r(rememberCompositionContext, composer, rememberCompositionContext, keyHashSetter)
                    }
                    d1.s_2.E(composer, modifier, u2.f_2.d)
                    val width = c1.e0_2.w
                    val height = c1.e0_2.u
                    // 24-hour value, else 12 for a multiple of 12, else the value on a 12-hour clock
                    val hour = if (state.c()) {
                        // Worked values: with c() true, an e() of 30 gives 6. With c() false, 0,
                        // 12 and 24 give 12, and 15 gives 3 when i7_2.r(state) is true and 15 when
                        // it is false.
                        state.e() % 24
                    } else if (state.e() % 12 == 0) {
                        12
                    } else if (i7_2.r(state)) {
                        state.e() - 12
                    } else {
                        state.e()
                    }
                    i7_2.k(
                        a0.s2_2.l(modifierCompanion, width, height),
                        hour,
                        state,
                        0,
                        callback,
                        composer,
                        3078
                    )
                    i7_2.e(a0.s2_2.l(modifierCompanion, i7_2.e, c1.e0_2.s), composer, 6)
                    // The second call passes state.f() unchanged, with 1 as its fourth argument
                    // and the same width, height and callback as the first.
                    i7_2.k(
                        a0.s2_2.l(modifierCompanion, width, height),
                        state.f(),
                        state,
                        1,
                        callback,
                        composer,
                        3078
                    )
                    composer.p(true)
                } else {
                    composer.V()
                }

                return Unit
            }
            else -> {
                val composer = composerValue as d1.j0_2
                val changed = (changedValue as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val memoryCell = first as d1.d1_2
                    var remembered = composer.P()
                    // Only the sentinel is checked, with no composer.f test on memoryCell.
                    // xc.q_2(memoryCell, 7) is therefore built on the first pass and kept after
                    // that, even if a different cell is passed.
                    if (remembered === d1.m_2.a) {
                        remembered = xc.q_2(memoryCell, 7)
                        composer.l0(remembered)
                    }
                    // The remembered value goes through s2.x_2.m before it is passed with the
                    // composer to u1.a_2.c, whose result is set under u2.f_2.d.
                    val layoutModifier = s2.x_2.m(u1.n_2.a, remembered as (Any?) -> Any?)
                    val content = second as o1.f_2
                    val alignment = a0.v_2.d(u1.b_2.f, false)
                    val rememberCompositionContext = d1.s_2.r(composer)
                    val compositionLocalMap = composer.l()
                    val modifier = u1.a_2.c(composer, layoutModifier)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, alignment, u2.f_2.f)
                    d1.s_2.E(composer, compositionLocalMap, u2.f_2.e)
                    val keyHashSetter = u2.f_2.g
                    if (composer.S || composer.P() != rememberCompositionContext) {
                        mb.a_2.r(rememberCompositionContext, composer, rememberCompositionContext, keyHashSetter)
                    }
                    d1.s_2.E(composer, modifier, u2.f_2.d)
                    // content runs with flags 0 inside the e0 to p(true) bracket, as in cases 0
                    // and 12.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }

                return Unit
            }
        }
    }
}
