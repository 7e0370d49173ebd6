/*
 * Emits one of two button pairs through the composer it is given. Kind 0 asks for the camera and
 * offers a files fallback; any other kind confirms or cancels an import. Both branches follow the
 * same sequence: decide from the change flags whether to emit or skip, open a node with a
 * 12-spaced measure policy, set its policy, locals, key hash and modifier, emit the primary button
 * and the link button, and close with p(true). primaryAction is always wired to the first button
 * and secondaryAction to the second.
 */
package app.letter

import app.codec.LinkButton as ClickableText
import app.codec.PrimaryButton
import app.theme.ColorPalette

// Two stacked buttons, centred with 12 between them.
internal class ImportPromptContent(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val kind: Int,
) : (a0.g0_2, d1.j0_2, Int) -> Unit {
    override fun invoke(scope: a0.g0_2, composer: d1.j0_2, changed: Int) {
        when (kind) {
            // The second argument is false only when bits 0x11 of changed equal exactly 16. For
            // example, changed = 16 gives false, while 17 or 0 gives true. When S returns false,
            // V() runs and no buttons are emitted.
            0 -> if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                val alignment = u1.b_2.s
                val measurePolicy = a0.e0_2.a(a0.n_2.g(12), alignment, composer, 54)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val modifier = u1.a_2.c(composer, u1.n_2.a)
                val factory = u2.f_2.b
                composer.e0()
                // The composer.S property chooses between k(factory) and o0(), and both paths then
                // lead into the same E and A calls.
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                d1.s_2.E(composer, localMap, u2.f_2.e)
                d1.s_2.E(composer, keyHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, modifier, u2.f_2.d)
                // Only the label and identifier strings differ from the else branch. The trailing
                // ints, 54 and 12 here and 54 and 8 for the link button, are the same in both.
                PrimaryButton("Use the camera", "ask-for-camera", false, null, primaryAction, composer, 54, 12)
                ClickableText("Add from Files instead", "files-instead", ColorPalette.subtle(), null, secondaryAction, composer, 54, 8)
                composer.p(true)
            } else {
                composer.V()
            }
            else -> if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                val alignment = u1.b_2.s
                val measurePolicy = a0.e0_2.a(a0.n_2.g(12), alignment, composer, 54)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val modifier = u1.a_2.c(composer, u1.n_2.a)
                val factory = u2.f_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                d1.s_2.E(composer, localMap, u2.f_2.e)
                d1.s_2.E(composer, keyHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, modifier, u2.f_2.d)
                PrimaryButton("Add it", "import-confirm", false, null, primaryAction, composer, 54, 12)
                ClickableText("Not now", "import-cancel", ColorPalette.subtle(), null, secondaryAction, composer, 54, 8)
                composer.p(true)
            } else {
                composer.V()
            }
        }
    }
}
