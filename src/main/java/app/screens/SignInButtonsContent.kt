/*
 * Lays out a centered column with a primary Google sign-in button and a secondary skip button. The
 * Google click is a GoogleSignInLambda that receives the shared loading, message and pendingLink
 * state plus both disable flags. The skip click is a ResetActions with case 3.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.codec.PrimaryButton
import app.onboarding3.OptionButton
import app.onboarding3.ColorConstants
import app.repository.QuestionnaireState as AppScope
import app.repository.AdaptyRepository as PlanRepository
import app.session.ResetActions
import kotlinx.coroutines.CoroutineScope
import app.theme.ColorPalette

/**
 * Renders the primary Google sign-in action and the secondary
 * skip-for-now path.
 */
@Composable
fun ColumnScope.SignInButtonsContent(
    googleDisabled: Boolean,
    skipDisabled: Boolean,
    coroutineScope: CoroutineScope,
    androidContext: Context,
    message: MutableState<String?>,
    scope: AppScope,
    viewModel: PlanRepository,
    loading: MutableState<Boolean>,
    pendingLink: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Disabled if either flag is true, so a skip in progress also blocks Google sign-in. Both
        // flags also go into the click handler as the values read at this composition.
        PrimaryButton(
            title = "Continue with Google",
            identifier = "google-sign-in",
            enabled = !googleDisabled && !skipDisabled,
            onClick = GoogleSignInLambda(
                androidContext, loading, message, pendingLink, viewModel, scope, coroutineScope, googleDisabled, skipDisabled,
            ),
        )
        // No enabled value is passed, so neither disable flag affects this button. Its click goes
        // to ResetActions with the context and case 3.
        OptionButton(
            text = "Skip for now: explore with sample data",
            testTag = "demo-skip",
            textColor = ColorPalette.textSecondary(),
            textSize = ColorConstants.second,
            onClick = ResetActions(androidContext, 3),
        )
    }
}
