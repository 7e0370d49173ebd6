package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The click of OnboardingContent's "Continue with Google" on the SAVE step: once the age toggle is
 * on and no save is running, it saves the plan to the Google account through SignInSaveLinkLambda's
 * "save-link" flow, the toggle going to the server as adult_confirmed. The questionnaire's
 * isSubmitting marks the save running and its lastError takes the error line (save-error).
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
        if (!isAdultState.value || isSigningIn) return
        questionnaire.isSubmitting.value = true
        questionnaire.lastError.value = null
        scope.launch {
            SignInSaveLinkLambda(context, questionnaire, repository, questionnaire.lastError, questionnaire.isSubmitting,
                isAdultState, 0).invoke()
        }
    }
}
