/*
 * Emits the button's label with one m6_2.b call at a fixed size of 17. It draws only when
 * composer.S accepts the change flags, and otherwise calls composer.V so nothing is emitted.
 */
package app.chat

import app.agent.db_2
import app.theme.ColorPalette
import app.compose.wrap.m6_2

/** Label inside a text button; weight and color follow [bold] and [highlighted]. */
class TextButtonContent(
    val bold: Boolean,
    val highlighted: Boolean,
    val text: String
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val composer = obj2 as d1.j0_2
        val changed = obj3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val fontSize = db_2.b(17)
            // Weight and color are the only style values that vary; every other style argument is
            // passed as a fixed default.
            val weight = if (this.bold) j3.k_2.j else j3.k_2.h
            val color = if (this.highlighted) ColorPalette.primaryText() else ColorPalette.secondaryText()
            m6_2.b(
                text, null, color, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composer, 24576, 0, 262058
            )
        } else {
            composer.V()
        }
        return Unit
    }
}
