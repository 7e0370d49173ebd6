/*
 * Builds the app's Material theme. applyThemeMode decides dark or light from the saved theme mode,
 * using the system night flag only for Auto, and writes that choice to the shared dark-theme
 * state. It then overrides a base scheme with palette colors before running content.
 * withShapeBorder draws a faint 1dp shadow tinted from the palette's onBackground color.
 */
package app.codec

import app.theme.AppearanceState as AppearanceHolder
import app.theme.AppearanceState
import app.theme.ColorPalette
import app.theme.ThemeMode
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * Picks the dark or light color scheme from the saved [ThemeMode] (or the system night mode),
 * records the result and provides the scheme, with the app palette applied, to [content].
 */
@Composable
fun applyThemeMode(content: @Composable () -> Unit) {
    // AppearanceHolder is only an import alias for AppearanceState, so both names refer to the
    // same object.
    val isDarkMode = when (AppearanceHolder.themeMode.value) {
        ThemeMode.Dark -> true
        ThemeMode.Light -> false
        ThemeMode.Auto -> {
            // Masking keeps only the night bits of uiMode, so any other mode flags set alongside
            // do not affect the comparison.
            val uiMode = LocalConfiguration.current.uiMode
            (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }
    // The shared state is written only when it differs from the resolved mode, which avoids
    // repeated writes of the same value.
    if (AppearanceState.isDarkTheme() != isDarkMode) AppearanceState.darkThemeState.value = isDarkMode

    // The base scheme supplies every color role that the copy below leaves unset.
    val theme = if (isDarkMode) darkColorScheme() else lightColorScheme()
    // Surface shares the background color, onSurface shares onBackground, and all four
    // surfaceContainer roles get one palette color.
    MaterialTheme(colorScheme = theme.copy(
         primary = ColorPalette.primary(),
         onPrimary = Color.White,
         secondary = ColorPalette.secondary(),
         background = ColorPalette.background(),
         onBackground = ColorPalette.onBackground(),
         surface = ColorPalette.background(),
         onSurface = ColorPalette.onBackground(),
         onSurfaceVariant = ColorPalette.onSurfaceVariant(),
         surfaceContainerHigh = ColorPalette.surfaceContainer(),
         surfaceContainerLowest = ColorPalette.surfaceContainer(),
         surfaceContainerHighest = ColorPalette.surfaceContainer(),
         surfaceContainerLow = ColorPalette.surfaceContainer(),
         outline = ColorPalette.outline(),
         error = ColorPalette.error()), content = content)
}

/**
 * Adds a 1dp shadow in the given [shape] with faint shadow colors.
 */
fun Modifier.withShapeBorder(
    shape: Shape
): Modifier = this.shadow(
    elevation = 1.dp,
    shape  = shape,
    ambientColor = ColorPalette.onBackground().copy(alpha = 0.05f),
    spotColor = ColorPalette.onBackground().copy(alpha = 0.05f),
)
