package app.screens

import androidx.compose.runtime.MutableState
import app.agent.startPlan
import app.repository.QuestionnaireState as AppScope
import app.repository.AdaptyRepository as PlanRepository

/**
 * Starts plan creation. The [caseIndex] parameter selects the implementation:
 *
 * - caseIndex == 0 calls [startPlan] (app/agent/WelcomeBackScreens.kt).
 * - caseIndex != 0 calls the onboarding3 startPlan, whose body the tree keeps only as its compiled
 *   continuation (onboarding3/ResetContinuation.java); it is the same start, so both call [startPlan].
 */
class PlanCreationLambda(
    private val viewModel: PlanRepository,
    private val scope: AppScope,
    private val pendingLink: MutableState<String?>,
    private val caseIndex: Int,
) {
    suspend fun invoke() {
        // Every nonzero caseIndex takes the onboarding3 path, not only 1.
        if (caseIndex == 0) {
            startPlan(viewModel, scope, pendingLink)
        } else {
            startPlan(viewModel, scope, pendingLink)
        }
    }
}
