package app.screens

import androidx.compose.runtime.MutableState
import app.agent.WelcomeBackScreens
import app.onboarding3.startPlan
import app.repository.AppScope
import app.repository.AdaptyRepository as PlanRepository

/**
 * Starts plan creation. The [caseIndex] parameter selects the implementation:
 *
 * - caseIndex == 0 calls [WelcomeBackScreens.startPlan].
 * - caseIndex != 0 calls the onboarding3 [startPlan].
 */
class PlanCreationLambda(
    private val viewModel: PlanRepository,
    private val scope: AppScope,
    private val pendingLink: MutableState<Boolean>,
    private val caseIndex: Int,
) {
    suspend fun invoke() {
        // Every nonzero caseIndex takes the onboarding3 path, not only 1.
        if (caseIndex == 0) {
            WelcomeBackScreens.startPlan(viewModel, scope, pendingLink)
        } else {
            startPlan(viewModel, scope, pendingLink)
        }
    }
}
