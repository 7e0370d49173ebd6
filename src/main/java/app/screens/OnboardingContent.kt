/*
 * Builds a centered column in which the Google button works only while the age flag is true and no
 * sign-in is running, with a hint in its place while the flag is false. The sample-data and
 * privacy entries each call ResetActions with the context and a different number. Each click
 * handler is built inside remember, so it is rebuilt only when its keys change.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.codec.PrimaryButton
import app.onboarding3.ColorConstants
import app.onboarding3.OptionButton
import app.repository.AdaptyRepository as CaseRepository
import app.repository.QuestionnaireState as Outcome
import app.session.ResetActions
import app.theme.ColorPalette
import kotlinx.coroutines.CoroutineScope

/** Content of the onboarding scaffold: Google sign-in, the sample-data entry and the privacy note. */
@Composable
internal fun OnboardingContent(context: Context, isAdultState: MutableState<Boolean>, emailState: MutableState<String>, bsnState: MutableState<String>, authRepository: CaseRepository, authManager: Outcome, onboardingNav: CoroutineScope, isSigningIn: Boolean) {
  Column(Modifier.fillMaxWidth(), verticalArrangement = spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    // For example, with the age flag true and isSigningIn true the button stays disabled, which
    // blocks a second overlapping sign-in.
    PrimaryButton(
      title = "Continue with Google",
      identifier = "google-sign-in",
      enabled = isAdultState.value && !isSigningIn,
      onClick = remember(isSigningIn, onboardingNav, context, authManager, authRepository, isAdultState) {
        // emailState and bsnState are not keys of this remember, so the action keeps whichever
        // state objects it was first built with until another key changes.
        GoogleSignInAction(context, emailState, bsnState, isAdultState, authRepository, authManager, onboardingNav, isSigningIn)
      },
    )
    // The hint shows in exactly the case where the age flag alone keeps the Google button
    // disabled.
    if (!isAdultState.value) {
      Text(
        text = "Confirm you are 18 or older to continue.",
        color = ColorPalette.textColor(),
        fontSize = ColorConstants.textSize,
      )
    }
    // Keyed only on context, so recompositions that leave the context unchanged reuse the same
    // action.
    OptionButton(
      text = "Skip for now: explore with sample data",
      testTag = "demo-skip",
      textColor = ColorPalette.textColor(),
      textSize = ColorConstants.textSize,
      onClick = remember(context) { ResetActions(context, 2) },
    )
    // The inner column's 4dp spacing keeps the note and the privacy link closer together than the
    // 12dp outer items.
    Column(verticalArrangement = spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      Text(
        text = "No email, no password, no BSN.",
        color = ColorPalette.textColor(),
        fontSize = ColorConstants.textSize,
      )
      OptionButton(
        text = "How Caseway handles your data",
        testTag = "save-privacy",
        textColor = ColorPalette.textColor(),
        textSize = ColorConstants.textSize,
        onClick = remember(context) { ResetActions(context, 1) },
      )
    }
  }

}
