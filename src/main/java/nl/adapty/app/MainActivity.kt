package nl.adapty.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.session.ShellScreen

/** The launcher activity: shows the app's root composable with the repository the application holds. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ShellScreen((application as AdaptyApplication).repository)
        }
    }
}
