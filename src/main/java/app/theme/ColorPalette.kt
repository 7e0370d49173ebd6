package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's one palette (light). Callers reach it under many names (app.theme.ColorPalette,
 * theme.ColorPalette, gd.Palette, theme.AppColors, components.Tones, …), some reading a colour as
 * a value (`ColorPalette.accent`), some calling it (`ColorPalette.accent()`); both forms are here
 * and give the same colour. The functions keep their plain names on the JVM so Java callers can
 * call `ColorPalette.background()` and get the packed colour as a long.
 */
object ColorPalette {
    private val Ink = Color(0xFF1C1C1E)
    private val Ink2 = Color(0xFF3A3A3C)
    private val Grey = Color(0xFF636366)
    private val Grey3 = Color(0xFF8E8E93)
    private val Faint = Color(0xFFAEAEB2)
    private val Line = Color(0xFFE2E2E7)
    private val Edge = Color(0xFFD1D1D6)
    private val Canvas = Color(0xFFF2F2F7)
    private val White = Color(0xFFFFFFFF)
    private val Blue = Color(0xFF0A5FCC)
    private val BlueTint = Color(0xFFE3EDFB)
    private val Green = Color(0xFF1B7F3B)
    private val GreenTint = Color(0xFFE2F3E7)
    private val Orange = Color(0xFFA85400)
    private val OrangeTint = Color(0xFFFFF0DB)
    private val Red = Color(0xFFC4001A)
    private val RedTint = Color(0xFFFDE5E8)
    private val Yellow = Color(0xFFFFF3CF)
    private val Brown = Color(0xFF5A4300)

    // Shapes
    val cardShape: Shape = RoundedCornerShape(16.dp)
    val sheetShape: Shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Colours read as values
    val background: Color get() = Canvas
    val screenBackground: Color get() = Canvas
    val sheet: Color get() = White
    val tint: Color get() = Blue
    val primary: Color get() = Ink
    val secondary: Color get() = Grey
    val accent: Color get() = Blue
    val accentBackground: Color get() = BlueTint
    val cardBackground: Color get() = White
    val chevron: Color get() = Faint
    val divider: Color get() = Line
    val link: Color get() = Blue
    val progressTrack: Color get() = Line
    val success: Color get() = Green
    val successBackground: Color get() = GreenTint
    val warning: Color get() = Orange
    val warningBackground: Color get() = OrangeTint
    val muted: Color get() = Grey3
    val primaryText: Color get() = Ink
    val secondaryText: Color get() = Grey
    val current: Color get() = Blue
    val selectedTab: Color get() = White
    val badge: Color get() = Red
    val danger: Color get() = Red
    val destructive: Color get() = Red
    val BG: Color get() = White
    val BORDER: Color get() = Edge
    val INK: Color get() = Ink
    val ERROR: Color get() = Red
    val SUMMARY: Color get() = Grey

    // Colours called as functions
    @JvmStatic @JvmName("background") fun background(): Color = Canvas
    @JvmStatic @JvmName("backgroundColor") fun backgroundColor(): Color = Canvas
    @JvmStatic @JvmName("screenBackground") fun screenBackground(): Color = Canvas
    @JvmStatic @JvmName("surfaceMuted") fun surfaceMuted(): Color = Canvas
    @JvmStatic @JvmName("surface") fun surface(): Color = White
    @JvmStatic @JvmName("surfaceContainer") fun surfaceContainer(): Color = White
    @JvmStatic @JvmName("card") fun card(): Color = White
    @JvmStatic @JvmName("cardBackground") fun cardBackground(): Color = White
    @JvmStatic @JvmName("panelBackground") fun panelBackground(): Color = White
    @JvmStatic @JvmName("menuBackground") fun menuBackground(): Color = White
    @JvmStatic @JvmName("chipBackground") fun chipBackground(): Color = Line
    @JvmStatic @JvmName("previewBackground") fun previewBackground(): Color = Color.Black
    @JvmStatic @JvmName("toastBackground") fun toastBackground(): Color = Ink2
    @JvmStatic @JvmName("bannerBackground") fun bannerBackground(): Color = Yellow
    @JvmStatic @JvmName("bannerText") fun bannerText(): Color = Brown
    @JvmStatic @JvmName("bannerContent") fun bannerContent(): Color = Brown

    @JvmStatic @JvmName("primary") fun primary(): Color = Ink
    @JvmStatic @JvmName("secondary") fun secondary(): Color = Grey
    @JvmStatic @JvmName("tertiary") fun tertiary(): Color = Faint
    @JvmStatic @JvmName("text") fun text(): Color = Ink
    @JvmStatic @JvmName("textColor") fun textColor(): Color = Ink
    @JvmStatic @JvmName("ink") fun ink(): Color = Ink
    @JvmStatic @JvmName("textPrimary") fun textPrimary(): Color = Ink
    @JvmStatic @JvmName("primaryText") fun primaryText(): Color = Ink
    @JvmStatic @JvmName("titleText") fun titleText(): Color = Ink
    @JvmStatic @JvmName("onBackground") fun onBackground(): Color = Ink
    @JvmStatic @JvmName("textSecondary") fun textSecondary(): Color = Grey
    @JvmStatic @JvmName("secondaryText") fun secondaryText(): Color = Grey
    @JvmStatic @JvmName("onSurfaceVariant") fun onSurfaceVariant(): Color = Grey
    @JvmStatic @JvmName("sectionLabel") fun sectionLabel(): Color = Grey
    @JvmStatic @JvmName("muted") fun muted(): Color = Grey3
    @JvmStatic @JvmName("mutedText") fun mutedText(): Color = Grey
    @JvmStatic @JvmName("mutedColor") fun mutedColor(): Color = Grey3
    @JvmStatic @JvmName("subtle") fun subtle(): Color = Grey3
    @JvmStatic @JvmName("promiseColor") fun promiseColor(): Color = Grey
    @JvmStatic @JvmName("textTertiary") fun textTertiary(): Color = Grey3
    @JvmStatic @JvmName("textDisabled") fun textDisabled(): Color = Faint
    @JvmStatic @JvmName("faint") fun faint(): Color = Faint
    @JvmStatic @JvmName("chevron") fun chevron(): Color = Faint
    @JvmStatic @JvmName("chipText") fun chipText(): Color = Ink2
    @JvmStatic @JvmName("iconTint") fun iconTint(): Color = Ink2
    @JvmStatic @JvmName("controlColor") fun controlColor(): Color = Ink2

    @JvmStatic @JvmName("accent") fun accent(): Color = Blue
    @JvmStatic @JvmName("accentColor") fun accentColor(): Color = Blue
    @JvmStatic @JvmName("active") fun active(): Color = Blue
    @JvmStatic @JvmName("link") fun link(): Color = Blue
    @JvmStatic @JvmName("navSelected") fun navSelected(): Color = Blue
    @JvmStatic @JvmName("selectedOnLight") fun selectedOnLight(): Color = Blue
    @JvmStatic @JvmName("selectedOnDark") fun selectedOnDark(): Color = White
    @JvmStatic @JvmName("highlight") fun highlight(): Color = BlueTint

    @JvmStatic @JvmName("border") fun border(): Color = Edge
    @JvmStatic @JvmName("outline") fun outline(): Color = Edge
    @JvmStatic @JvmName("panelBorder") fun panelBorder(): Color = Edge
    @JvmStatic @JvmName("divider") fun divider(): Color = Line
    @JvmStatic @JvmName("dividerColor") fun dividerColor(): Color = Line
    @JvmStatic @JvmName("trackColor") fun trackColor(): Color = Line

    @JvmStatic @JvmName("success") fun success(): Color = Green
    @JvmStatic @JvmName("positive") fun positive(): Color = Green
    @JvmStatic @JvmName("green") fun green(): Color = Green
    @JvmStatic @JvmName("done") fun done(): Color = Green
    @JvmStatic @JvmName("resultColor") fun resultColor(): Color = Green
    @JvmStatic @JvmName("greenTint") fun greenTint(): Color = GreenTint
    @JvmStatic @JvmName("warning") fun warning(): Color = Orange
    @JvmStatic @JvmName("warn") fun warn(): Color = Orange
    @JvmStatic @JvmName("attention") fun attention(): Color = Orange
    @JvmStatic @JvmName("orange") fun orange(): Color = Orange
    @JvmStatic @JvmName("warningTint") fun warningTint(): Color = OrangeTint
    @JvmStatic @JvmName("error") fun error(): Color = Red
    @JvmStatic @JvmName("danger") fun danger(): Color = Red
    @JvmStatic @JvmName("errorTint") fun errorTint(): Color = RedTint
    @JvmStatic @JvmName("grey") fun grey(): Color = Grey3
    @JvmStatic @JvmName("neutral") fun neutral(): Color = Grey3
    @JvmStatic @JvmName("solid") fun solid(): Color = Ink
}

/**
 * The app's spacing and corner sizes, one object for the names Dimens, AppDimens, Spacing,
 * CornerRadii, Corners, AppCorners and Radii.
 */
object Dimens {
    // screen edges and gaps
    val screenHorizontal: Dp = 20.dp
    val screenPadding: Dp = 20.dp
    val SCREEN_PADDING: Dp = 20.dp
    val horizontalPadding: Dp = 20.dp
    val edge: Dp = 16.dp
    val contentTop: Dp = 24.dp
    val contentBottom: Dp = 24.dp
    val bottomPadding: Dp = 32.dp
    val sheetTop: Dp = 24.dp
    val sheetBottom: Dp = 32.dp
    val sectionGap: Dp = 24.dp
    val section: Dp = 24.dp
    val stack: Dp = 16.dp
    val spacing: Dp = 12.dp
    val itemSpacing: Dp = 12.dp
    val LIST_SPACING: Dp = 12.dp
    val titleSpacing: Dp = 8.dp

    // corner radii
    val button: Dp = 14.dp
    val iconBadge: Dp = 10.dp
    val statusLabel: Dp = 15.dp
    val corner: Dp = 14.dp
    val cardRadius: Dp = 16.dp
    val CARD: Dp = 16.dp
    val tile: Dp = 16.dp
    val large: Dp = 20.dp
}
