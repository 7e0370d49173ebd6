package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The appearance the user picked under Me → Appearance (also written Appearance); stored under [key]. */
enum class ThemeMode(val key: String) {
    Auto("system"),
    Light("light"),
    Dark("dark");

    companion object {
        /** Whether the app is drawn dark right now (as last decided by the theme). */
        @JvmStatic
        fun isDark(): Boolean = AppearanceState.isDarkTheme()

        fun fromKey(key: String?): ThemeMode = entries.firstOrNull { it.key == key } ?: Auto
    }
}

/** The chosen appearance and whether the theme resolved it to dark (also written AppearanceHolder). */
object AppearanceState {
    /** The user's choice; the theme follows it. */
    val current: MutableState<ThemeMode> = mutableStateOf(ThemeMode.Auto)
    val themeMode: MutableState<ThemeMode> get() = current

    /** Written by the theme when it picks the dark or light scheme. */
    val darkThemeState: MutableState<Boolean> = mutableStateOf(false)

    @JvmStatic
    fun isDarkTheme(): Boolean = darkThemeState.value
}
