package nl.adapty.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.codec.applyThemeMode
import app.push.PushManager
import app.session.BackgroundLoadJob
import app.session.ShellScreen
import app.theme.AppearanceState
import app.theme.ThemeMode
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

/** The launcher activity: shows the app's root composable with the repository the application holds. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Push tokens come from Firebase Messaging where Firebase is set up; without it none is fetched.
        if (FirebaseApp.getApps(this).isNotEmpty()) PushManager.messaging = FirebaseMessaging.getInstance()
        // The appearance chosen under Me → Appearance (stored by its picker) decides the theme.
        AppearanceState.current.value = ThemeMode.fromKey(
            getSharedPreferences("nl.adapty.app.appearance", 0).getString("adapty.appearance", null))
        setContent {
            applyThemeMode { ShellScreen((application as AdaptyApplication).repository) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the app reposts the push token when it changed, the server cleared it or the
        // permission was given meanwhile (BackgroundLoadJob kind 4: PushManager.refreshToken).
        val repository = (application as AdaptyApplication).repository
        repository.scope.launch(block = BackgroundLoadJob(repository, null, 4))
    }
}
