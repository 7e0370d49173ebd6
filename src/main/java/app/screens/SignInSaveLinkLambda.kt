package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.agent.ErrorMessages
import app.agent.handlePlanError
import app.agent.findActivity
import app.repository.QuestionnaireState as AppScope
import kotlinx.coroutines.launch
import app.repository.AdaptyRepository as PlanRepository
import auth.Nonce
import app.screens.SignInFailure as ErrorCode
import java.util.concurrent.CancellationException

/**
 * Requests a Google ID token and passes it on to the repository.
 *
 * The [caseIndex] parameter selects the flow:
 * - caseIndex == 0: "save-link". The token goes to [SignInCoroutine] in mode 0.
 *   Errors are shown through [message], and [loading] is reset.
 * - caseIndex != 0: "sign-in". The token goes to [SignInCoroutine] in mode 1.
 *   Errors go to [WelcomeBackScreens.handlePlanError], and [pendingLink] is reset.
 */
class SignInSaveLinkLambda(
    private val context: Context,
    private val scope: AppScope,
    private val viewModel: PlanRepository,
    private val message: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val pendingLink: MutableState<Boolean>,
    private val caseIndex: Int,
) {
    suspend fun invoke() {
        val isSaveLink = caseIndex == 0
        val lock = if (isSaveLink) loading else pendingLink
        // One nonce is used for both the token request and the repository call, so both steps work
        // with the same value.
        val nonce = Nonce()
        val idToken = try {
            val activity = context.findActivity() ?: throw SignInException(ErrorCode.NO_TOKEN)
            GoogleTokenRetriever.requestToken(activity, nonce)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (isSaveLink) {
                message.value = ErrorMessages.messageFor(e, "No Planwell case for that account yet. Start with Get started.")
            } else {
                handlePlanError(loading, message, e)
            }
            return
        } finally {
            lock.value = false
        }
        // The repository work runs in its own launched job, so invoke returns without waiting for
        // it.
        if (isSaveLink) {
            viewModel.scope.launch {
                SignInCoroutine(viewModel, idToken, nonce, scope, pendingLink, message, 0)()
            }
        } else {
            viewModel.scope.launch {
                SignInCoroutine(viewModel, idToken, nonce, scope, loading, message, 1)()
            }
        }
    }
}
