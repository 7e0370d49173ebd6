/*
 * Shows the welcome-back screen and handles the start-over and sign-in paths. showWelcomeBack
 * reads the repository and its questionnaire, creates shared error, loading and sign-in flags, and
 * hands them to both the footer buttons and the body content. startPlan resets the session and
 * questionnaire and reports failures through the error state. handlePlanError turns a sign-in
 * failure into a message and may raise the sign-in flag.
 */
package app.agent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.codec.ScreenLayout
import app.screens.PlanCreationContent
import app.screens.SignInButtonsContent
import app.onboarding.NavTarget
import app.network.ApiError as ApiException
import app.repository.AdaptyRepository as AppRepository
import app.repository.QuestionnaireState
import app.session.primaryIcon
import kotlin.coroutines.cancellation.CancellationException

@Composable
fun showWelcomeBack() {
    val repository = primaryIcon.current
    val questionnaire = repository.reminderScheduler
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val errorState = remember { mutableStateOf<String?>(null) }
    // Only the loading flag survives recreation; the error text and the sign-in flag start over.
    val loader = rememberSaveable { mutableStateOf(false) }
    val startOver = questionnaire.isTipDismissed("start-over")
    val signInState = remember { mutableStateOf(false) }
    // Google sign-in is disabled once the flag is raised here or the "sign-in" tip has been
    // dismissed.
    val showSignIn = signInState.value || questionnaire.isTipDismissed("sign-in")

    val onRetry = remember(questionnaire) { { questionnaire.reset() } }

    ScreenLayout(
        36,
        "Welcome back",
        "Sign in with the same account and your case is where you left it.",
        onRetry,
        footer = {
            SignInButtonsContent(
                androidContext = context,
                loading = loader,
                pendingLink = signInState,
                message = errorState,
                viewModel = repository,
                scope = questionnaire,
                coroutineScope = scope,
                googleDisabled = showSignIn,
                skipDisabled = startOver,
            )
        },
    ) {
        PlanCreationContent(errorState, loader, startOver, showSignIn, questionnaire, repository)
    }
}

suspend fun startPlan(repository: AppRepository, questionnaire: QuestionnaireState, errorState: MutableState<String?>) {
    // Any earlier message is cleared so it is not shown during a new attempt.
    errorState.value = null
    try {
        // The session is reset first; if that call throws, the questionnaire is left untouched. On
        // success it is wiped, given the returned step, then moved to WELCOME.
        val step = repository.resetAnonymousSession()
        questionnaire.reset()
        questionnaire.setStepCounter(step)
        questionnaire.advance(NavTarget.WELCOME)
    } catch (error: Exception) {
        if (error is CancellationException) throw error
        errorState.value = when (error) {
            is ApiException if error.status == 0 -> "${error.message} Check your connection, then try again."
            else -> "Harbor could not start a new plan. Try again."
        }
    }
}

fun handlePlanError(signInState: MutableState<Boolean>, errorState: MutableState<String?>, error: Exception) {
    // "identity_unknown" raises the flag that showWelcomeBack folds into showSignIn; a message is
    // set for every error.
    if (error is ApiException && error.code == "identity_unknown") {
        signInState.value = true
    }
    errorState.value = ErrorMessages.messageFor(error, "There is no Harbor plan for that account yet.")
}
