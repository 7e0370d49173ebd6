package app.screens

import app.agent.ErrorMessages
import app.agent.handlePlanError
import app.onboarding.NavTarget
import app.repository.AdaptyRepository as CaseRepository
import app.repository.Tab as CaseTabState
import app.repository.QuestionnaireState as Outcome
import app.repository.AuthState as SessionStatus
import auth.Nonce
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/**
 * Signs in to an existing case with Google.
 *
 * Mode 0: signs in with the value of [loadingState] and goes on to [NavTarget.SAVE]; on failure
 *   a readable message is put into [errorState].
 *
 * Any other mode: signs in without that flag. If [authState] is consented it goes on to
 *   [NavTarget.SIGN_IN]; otherwise it resets [authState], marks the repository signed in, opens
 *   the case tab and launches a [BackgroundLoadJob] in the repository's scope. Failures are
 *   handed to [WelcomeBackScreens].
 */
internal class SignInCoroutine(private val repository: CaseRepository, private val email: String, private val credentials: Nonce, private val authState: Outcome, private val loadingState: androidx.compose.runtime.MutableState<Boolean>, private val errorState: androidx.compose.runtime.MutableState<String?>, private val mode: Int) {
  suspend operator fun invoke() {
    if (mode == 0) {
      try {
        repository.signInWithGoogle(email, loadingState.value, credentials)
        authState.advance(NavTarget.SAVE)
      } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops rather than being shown as a sign-in
        // error.
        throw e
      } catch (t: Exception) {
        errorState.value = ErrorMessages.describe(t, "No Caseway case for that account yet. Start with Get started.")
      }
      // Mode 0 ends here; the steps below run only for other modes.
      return
    }
    try {
      // Other modes always pass false instead of the loading flag.
      repository.signInWithGoogle(email, false, credentials)
    } catch (e: CancellationException) {
      throw e
    } catch (t: Exception) {
      handlePlanError(loadingState, errorState, t)
      // A failed sign-in skips the consent check and all navigation.
      return
    }
    try {
      if (authState.accountStepsEnabled) {
        authState.advance(NavTarget.SIGN_IN)
      } else {
        authState.reset()
        // The session is marked signed in before the case tab opens and loading starts.
        repository.screenState.value = SessionStatus.SIGNED_IN
        repository.caseTabState.value = CaseTabState.CASE
        // The load starts in the repository's scope, not the caller's.
        // BackgroundLoadJob kind 2 (repository.refreshCase), while that job stays out of the build.
        repository.scope.launch { repository.refreshCase() }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (t: Exception) {
      // Failures in these steps go to the same handler as sign-in failures.
      handlePlanError(loadingState, errorState, t)
    }
  }
}
