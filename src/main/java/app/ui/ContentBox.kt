/*
 * Renders content inside a node whose modifier carries GraphicsLayerBlock with id 0, so that layer
 * follows the float in state. Inside that node it passes color, textStyle and content to
 * StyledContent.provide. The object is itself the lambda and takes the modifier, composer and
 * change flags.
 */
package app.ui

import d1.x2

/**
 * Box whose alpha follows [state], holding the content shown with [color] and [textStyle].
 */
class ContentBox(
    state: s.p1_2,
    val color: Long,
    val textStyle: f3.n0_2,
    val content: (Any?, Any?) -> Any?,
) : (Any?, Any?, Any?) -> Any? {

    val state: x2 = state

    override fun invoke(
        modifierValue: Any?,
        composerValue: Any?,
        changedValue: Any?,
    ): Any? {
        val modifier = modifierValue as u1.q_2
        val composer = composerValue as d1.j0_2
        var changed = (changedValue as Number).toInt()
        // When neither bit 2 nor bit 4 is set, one of them is added from composer.f on the
        // modifier: 4 when it returns true, else 2, so flags 0 become 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(modifier)) 4 else 2
        }
        // Masking with 0x13 keeps bits 1, 2 and 16. Only a result of exactly 18, as from flags 18,
        // sends false; flags 20 give 16 and send true.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val memoryCell = state
            val cellChanged = composer.f(memoryCell)
            var remembered = composer.P()
            if (cellChanged || remembered === d1.m_2.a) {
                remembered = GraphicsLayerBlock(memoryCell, 0)
                composer.l0(remembered)
            }
            val layered = b2.c0_2.p(modifier, remembered as (Any?) -> Any?)
            val alignment = a0.v_2.d(u1.b_2.f, false)
            val rememberCompositionContext = d1.s_2.r(composer)
            val compositionLocalMap = composer.l()
            val materialized = u1.a_2.c(composer, layered)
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
            d1.s_2.E(composer, materialized, u2.f_2.d)
            StyledContent.provide(color, textStyle, content, composer, 0)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
