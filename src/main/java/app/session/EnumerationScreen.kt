package app.session

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.repository.AdaptyRepository
import app.repository.AuthState
import kotlinx.coroutines.launch

/**
 * The shell's start: runs the repository's start flow and shows, in turn, the launch screen, the
 * message with "Try again" when the start failed, the onboarding, or the tabs once signed in. In the
 * demo the demo's bar stands above them.
 */
@Composable
fun EnumerationScreen(app: AdaptyRepository) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(app) { app.start() }
    Column(Modifier.fillMaxSize()) {
        if (app.useFixtures) DemoBar()
        Box(Modifier.weight(1f)) {
            val error = app.startError.value
            when {
                app.starting.value -> RetryMessage(app.statusMessage.value)
                error != null -> RetryMessage(error) { scope.launch { app.start() } }
                app.screenState.value == AuthState.SIGNED_IN -> MainContent(app)
                else -> ScreenHost(app)
            }
        }
    }
}
