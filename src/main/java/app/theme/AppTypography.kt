/*
 * Builds each text style anew on every call, taking its colour from ColorPalette at that moment
 * instead of holding one fixed style.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The Me screens' text styles (MeScreenContent's headings and captions). */
object AppTypography {
    fun heading(): TextStyle = TextStyle(color = ColorPalette.textPrimary(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)

    fun subheading(): TextStyle = TextStyle(color = ColorPalette.textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.Medium, lineHeight = 21.sp)

    /**
     * Unlike the two above, sets no weight, so the default applies; it is also the only style
     * coloured with textSecondary.
     */
    fun caption(): TextStyle = TextStyle(color = ColorPalette.textSecondary(), fontSize = 12.5.sp, lineHeight = 17.sp)
}
