package app.codec

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * Text style definitions: the source form of StyleFactory.java (compiler-lowered, kept out of the
 * build because Java can't call TextStyle's constructor). Same sizes, weights and colours.
 */
object StyleFactory {

    /** Heading and title share 15 sp text on 21 sp lines and differ only in palette colour. */
    @JvmStatic
    fun createHeading(): TextStyle =
        TextStyle(color = ColorPalette.primary(), fontSize = 15.sp, lineHeight = 21.sp)

    /** Body takes no palette colour and tightens letter spacing by -0.2 sp. */
    @JvmStatic
    fun createBody(): TextStyle =
        TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, letterSpacing = (-0.2).sp)

    @JvmStatic
    fun createCaption(): TextStyle =
        TextStyle(color = ColorPalette.secondary(), fontSize = 12.5.sp, lineHeight = 17.sp)

    /** Label, like body, sets only size and weight. */
    @JvmStatic
    fun createLabel(): TextStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium)

    @JvmStatic
    fun createSubheading(): TextStyle =
        TextStyle(color = ColorPalette.secondary(), fontSize = 13.sp, lineHeight = 18.sp)

    /** Highlight is 15.5 sp, between caption and heading, medium weight on 20 sp lines. */
    @JvmStatic
    fun createHighlight(): TextStyle = TextStyle(
        color = ColorPalette.primary(), fontSize = 15.5.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp,
    )

    @JvmStatic
    fun createFooter(): TextStyle =
        TextStyle(color = ColorPalette.primary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)

    @JvmStatic
    fun createTitle(): TextStyle =
        TextStyle(color = ColorPalette.secondary(), fontSize = 15.sp, lineHeight = 21.sp)

    /** Error is the largest style: 32 sp bold on 37 sp lines with -0.7 sp spacing. */
    @JvmStatic
    fun createError(): TextStyle = TextStyle(
        color = ColorPalette.primary(), fontSize = 32.sp, fontWeight = FontWeight.Bold,
        letterSpacing = (-0.7).sp, lineHeight = 37.sp,
    )
}

/** Title of an onboarding option row. */
val OptionTitleStyle: TextStyle
    get() = TextStyle(color = ColorPalette.textPrimary(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 21.sp)

/** Second line of an onboarding option row. */
val OptionSubtitleStyle: TextStyle
    get() = TextStyle(color = ColorPalette.textSecondary(), fontSize = 13.sp, lineHeight = 18.sp)

/** Large title at the top of an onboarding screen. */
val ScreenTitleStyle: TextStyle
    get() = TextStyle(
        color = ColorPalette.textPrimary(), fontSize = 28.sp, fontWeight = FontWeight.Bold,
        letterSpacing = (-0.5).sp, lineHeight = 34.sp,
    )

/** Line under an onboarding screen's title. */
val ScreenSubtitleStyle: TextStyle
    get() = TextStyle(color = ColorPalette.textSecondary(), fontSize = 16.sp, lineHeight = 22.sp)
