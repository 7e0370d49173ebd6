package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click of SignInButtonsContent's "Continue with Google" (sign in to an existing case): unless a
 * flag disables it, marks the sign-in running ([pendingLink]), clears the error line and runs
 * SignInSaveLinkLambda's "sign-in" flow.
 */
class GoogleSignInLambda(
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val pendingLink: MutableState<Boolean>,
    private val viewModel: AdaptyRepository,
    private val scope: QuestionnaireState,
    private val coroutineScope: CoroutineScope,
    private val googleDisabled: Boolean,
    private val skipDisabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (googleDisabled || skipDisabled) return
        pendingLink.value = true
        message.value = null
        coroutineScope.launch {
            SignInSaveLinkLambda(context, scope, viewModel, message, loading, pendingLink, 1).invoke()
        }
    }
}

/** Click of PlanCreationContent's "Create my plan": unless [disabled], runs PlanCreationLambda in the repository's scope. */
class FlowHelpers(
    private val disabled: Boolean,
    private val scope: QuestionnaireState,
    private val viewModel: AdaptyRepository,
    private val message: MutableState<String?>,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        if (disabled) return
        viewModel.scope.launch { PlanCreationLambda(viewModel, scope, message, caseIndex).invoke() }
    }
}
