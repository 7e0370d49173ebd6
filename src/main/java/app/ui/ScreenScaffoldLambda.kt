/*
 * Three-argument lambda whose caseIndex picks one of five bodies, each driven by content. Case 0
 * is a measure block whose minimum height comes from content's result. Case 1 builds a modifier
 * through u.n_2.j with content as the last argument. Cases 2 and 3 hand a ChatCopy and content to
 * ChatScreenKt. The fallback renders an ActionButton that receives content. p1, p2 and p3 change
 * meaning per case and are cast unchecked, so callers must match the case they construct.
 */
package app.ui

import app.chat.ChatScreenKt
import components.ActionButtonKt
import app.models.ChatCopy
import app.theme.ColorPalette

/**
 * Three-argument lambdas selected by [caseIndex]: a layout measure block, a clickable modifier
 * factory, two copy-scope content slots and the ScreenScaffold content.
 */
class ScreenScaffoldLambda(
    @JvmField val content: () -> Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as s2.r0_2
                val measurable = p2 as s2.o0_2
                val constraints = p3 as r3.a_2
                // content must return an r3.f_2 in this case, and its field f is taken as the
                // minimum height.
                val minHeightDp = (content() as r3.f_2).f
                val packed = constraints.a
                // An unspecified (NaN) height measures with no minimum.
                val minHeight = r3.b_2.f(if (!r3.f_2.b(minHeightDp, Float.NaN)) scope.Q(minHeightDp) else 0, packed)
                // The measurable is measured with constraints derived from the incoming ones and
                // minHeight. The placeable's own width and height then size the layout.
                val placeable = measurable.e(r3.a_2.a(constraints.a, 0, 0, minHeight, 0, 11))
                val width = placeable.f
                val height = placeable.g
                val placement = a0.p_2(placeable, 5)
                return scope.y0(width, height, bb.v_2.f, placement)
            }
            1 -> {
                val composer = p2 as d1.j0_2
                composer.b0(-756081143)
                // When composer.j yields an indication, no interaction source is made and null is
                // passed. Otherwise P()'s result is reused, unless it is the d1.m_2.a marker, in
                // which case a new y.l_2 is created and handed to l0 for later calls.
                val indication = composer.j(u.x0.a) as u.a1_2?
                val interactionSource: y.l_2?
                if (indication != null) {
                    composer.b0(-1604682242)
                    // Each b0 group here is paired with a p(false), and the inner pair must close
                    // before the outer group's p(false) at the end.
                    composer.p(false)
                    interactionSource = null
                } else {
                    composer.b0(-1604549624)
                    var remembered = composer.P()
                    if (remembered === d1.m_2.a) {
                        remembered = y.l_2()
                        composer.l0(remembered)
                    }
                    interactionSource = remembered as y.l_2
                    composer.p(false)
                }
                val modifier = u.n_2.j(u1.n_2.a, interactionSource, indication, true, null, content)
                composer.p(false)
                return modifier
            }
            2 -> {
                val copy = p1 as ChatCopy
                val composer = p2 as d1.j0_2
                val changed = p3 as Int
                // and 0xe keeps bits 1 to 3 of changed; e.g. changed = 0x1f forwards 0xe.
                ChatScreenKt.CopyButton(copy, content, composer, changed and 0xe)
                return Unit
            }
            3 -> {
                val copy = p1 as ChatCopy
                val composer = p2 as d1.j0_2
                val changed = p3 as Int
                ChatScreenKt.CopyMenuItem(copy, content, composer, changed and 0xe)
                return Unit
            }
            else -> {
                val composer = p2 as d1.j0_2
                val changed = p3 as Int
                // e.g. changed = 16 gives 0 and false, so only V() runs; changed = 17 gives 1 and
                // true and the button is rendered.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    ActionButtonKt.ActionButton(
                        "Add from Files instead",
                        "files-instead",
                        ColorPalette.accent(),
                        null,
                        content,
                        composer,
                        54,
                        8
                    )
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
