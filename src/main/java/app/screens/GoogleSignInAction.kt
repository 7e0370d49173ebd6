package app.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in: the click handler of OnboardingContent's "Continue with Google" button. Google sign-in
 * (Credential Manager) is not rebuilt on this host, so a click only logs that it is unavailable
 * and changes nothing.
 */
internal class GoogleSignInAction(
    private val context: Context,
    private val emailState: MutableState<String>,
    private val bsnState: MutableState<String>,
    private val isAdultState: MutableState<Boolean>,
    private val repository: AdaptyRepository,
    private val questionnaire: QuestionnaireState,
    private val scope: CoroutineScope,
    private val isSigningIn: Boolean,
) : () -> Unit {
    override fun invoke() {
        Log.i("Caseway", "Google sign-in is not available on this host")
    }
}
