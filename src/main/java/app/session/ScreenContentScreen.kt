package app.session

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.codec.ProgressIndicator
import app.onboarding.NavTarget
import app.onboarding3.ScreenHost
import app.onboarding3.WelcomeScreen
import app.theme.ColorPalette

/**
 * Source-level twin of the lowered app.session.ScreenContent (case 0): a full-size box with the
 * background, holding the welcome screen for a null step and the step's screen otherwise.
 */
@Composable
fun ScreenContent(target: NavTarget?) {
    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background())) {
        if (target == null) {
            WelcomeScreen()
        } else {
            ScreenHost(target)
        }
    }
}

/** The step badge screenIcon shows in an onboarding screen's top bar: the six-bar progress row. */
@Composable
fun StepBadge(number: Int) {
    ProgressIndicator(number)
}
