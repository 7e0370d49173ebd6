package nl.adapty.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.codec.applyThemeMode
import app.session.ShellScreen
import app.theme.AppearanceState
import app.theme.ThemeMode

/** The launcher activity: shows the app's root composable with the repository the application holds. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The appearance chosen under Me → Appearance (stored by its picker) decides the theme.
        AppearanceState.current.value = ThemeMode.fromKey(
            getSharedPreferences("nl.adapty.app.appearance", 0).getString("adapty.appearance", null))
        setContent {
            applyThemeMode { ShellScreen((application as AdaptyApplication).repository) }
        }
    }
}
