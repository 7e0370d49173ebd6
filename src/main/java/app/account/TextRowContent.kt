/*
 * Renders text rows through one three-argument c, where kind picks the layout and label and text
 * are fixed at construction. Kind 0 emits an optional label line and then text, each with its own
 * style. The other kind builds a container from a0.s2_2, u.n_2 and a0.g_2 modifiers, shows text
 * only while label is empty, and then invokes the ob.e_2 passed as scope with the composer.
 */
package app.account

import app.onboarding3.SizeConstants
import app.theme.ColorPalette as AppColors

// kind 0: a title (when not empty) over a smaller secondary line; any other kind: a bordered
// box that shows the text as a placeholder while the label is empty, then the inner content.
@Suppress("FunctionName", "ObjectPropertyName", "RedundantVisibilityModifier",
          "Unused", "UNUSED_PARAMETER")
/**
 * Whether label is empty decides what appears: in kind 0 a non-empty label adds a line above text,
 * while in the other kind an empty label is what makes text appear.
 */
class TextRowContent(
    val kind: Int,
    val label: String,
    val text: String
) : ob.f_2 {
    override fun c(scope: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scope as a0.g0_2
                val composer = composer as d1.j0_2
                val flags = flags as Int
                if (composer.S(flags and 1, (flags and 17) != 16)) {
                    // Either path calls composer.b0 exactly once, with a different key on each
                    // path, and both are followed by the shared composer.p(false).
                    if (label.length > 0) {
                        composer.b0(-1143850206)
                        val textFontSize = l8.db_2.a(15.5)
                        val rowTextColor = l8.db_2.b(20)
                        val semiBoldWeight = j3.k_2.i
                        val textFieldColor = AppColors.text()
                        z0.m6_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, f3.n0_2(textFieldColor, textFontSize, semiBoldWeight, 0L, 0, rowTextColor, 16646136), composer, 0, 0, 131070)
                    } else {
                        composer.b0(-1099581498)
                    }
                    composer.p(false)
                    // The secondary line is emitted whatever label holds, and an empty text still
                    // reaches z0.m6_2.b.
                    val rowTextFontSize = l8.db_2.b(13)
                    val rowTextLineHeight = l8.db_2.b(18)
                    val rowTextStyle = AppColors.secondaryText()
                    val rowTextParagraphStyle =
                        f3.n0_2(rowTextStyle, rowTextFontSize, null, 0L, 0, rowTextLineHeight, 16646140)
                    z0.m6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, rowTextParagraphStyle, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                return app.core.Unit
            }
            else -> {
                val scope = scope as ob.e_2
                val composer = composer as d1.j0_2
                var flags = flags as Int
                // Same flag completion as ScreenContent kind 1, but decided by composer.h(scope):
                // if bits 1 and 2 are clear, 4 is added when it returns true, 2 otherwise.
                if ((flags and 6) == 0) flags = flags or if (composer.h(scope)) 4 else 2
                if (composer.S(flags and 1, (flags and 19) != 18)) {
                    // The width uses fraction 1.0f and the value 36. The 6f shape,
                    // AppColors.surface() and a border of 1 in AppColors.border() are then
                    // chained, and 8 and 7 go last to a0.g_2.z.
                    val rowModifier = a0.s2_2.g(a0.s2_2.d(u1.n_2.a, 1.0f), 36)
                    val rowContentModifier = a0.g_2.z(u.n_2.h(u.n_2.g(y1.g_2.b(rowModifier,
                        h0.e_2.a(6f)), AppColors.surface(), b2.c0_2.b), 1,
                        AppColors.border(), h0.e_2.a(6f)),
                        8, 7)
                    val rowContentMeasurePolicy = a0.v_2.d(u1.b_2.i, false)
                    val composerCurrentCompositeHashCode = java.lang.Long.hashCode(composer.T)
                    val composerCurrentCompositeKeyHash = composer.l()
                    val layoutModifier = u1.a_2.c(composer, rowContentModifier)
                    val nodeSkipBlock = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeSkipBlock)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowContentMeasurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, composerCurrentCompositeKeyHash, u2.f_2.e)
                    d1.s_2.E(composer, composerCurrentCompositeHashCode, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, layoutModifier, u2.f_2.d)
                    // With a non-empty label nothing is drawn at this point, and only the content
                    // from scope follows.
                    if (label.length == 0) {
                        composer.b0(-1138938609)
                        val rowLabelFontSize = SizeConstants.label
                        val rowLabelColor = AppColors.highlight()
                        z0.m6_2.b(text, null, rowLabelColor, rowLabelFontSize, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                    } else {
                        composer.b0(-1138877105)
                    }
                    composer.p(false)
                    // Runs after the optional placeholder on both label paths, and passes flags
                    // and 14, which keeps bits 1 to 3.
                    scope.invoke(composer, flags and 14)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return app.core.Unit
            }
        }
    }
}
