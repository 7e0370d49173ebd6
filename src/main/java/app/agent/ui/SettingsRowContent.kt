/*
 * Renders one of three Text bodies picked by `kind` from the fixed `text`: a muted 12sp caption,
 * an accent medium-weight label, and a tagged export-error message. The caption always runs and
 * treats null text as empty. The other two consult shouldExecute with the change flags in p3 and
 * require non-null text.
 */
package app.agent.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette as ScreenColors
import app.theme.ColorPalette

class SettingsRowContent(private val kind: Int, private val text: String?) :
    Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val shown = text ?: ""
                val fontSize = 12.sp
                Text(
                    shown, null, ColorPalette.mutedText(), fontSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, composer, 24576, 24576, 245738
                )
                return Unit
            }

            1 -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    // ScreenColors is ColorPalette imported under a second name, so this is the
                    // palette's accent colour.
                    val color = ScreenColors.accent
                    val weight = FontWeight.Medium
                    // text!! throws when this instance was built with null text.
                    Text(
                        text!!, null, color, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1573248, 0, 262074
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    val baseStyle = TextStyle(
                        color = ColorPalette.mutedText(), fontSize = 13.sp, lineHeight = 18.sp
                    )
                    // The copy keeps the base 13sp size and 18sp line height and swaps the muted
                    // colour for the regular text colour.
                    val style = baseStyle.copy(color = ColorPalette.text())
                    val modifier = Modifier.testTag("export-error")
                    // Like kind 1, this throws on null text.
                    Text(
                        text!!, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 48, 0, 131068
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
