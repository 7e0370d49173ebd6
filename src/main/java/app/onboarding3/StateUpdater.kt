/*
 * Works as a one-argument callback that kind selects: kind 0 stores into consentState a copy of
 * planState with consentAccepted set to the Boolean, and any other kind returns a
 * DisposableEffectLambda built from 15 and the repository.
 */
package app.onboarding3

import androidx.compose.runtime.DisposableEffectScope
import app.repository.AdaptyRepository
import effects.DisposableEffectLambda

class StateUpdater(private val viewModel: AdaptyRepository, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val b = p1 as Boolean
                viewModel.consentState.value = viewModel.planState.copy(
                    consentAccepted = b,
                )
                Unit
            }
            else -> {
                p1 as DisposableEffectScope
                DisposableEffectLambda(15, viewModel)
            }
        }
    }
}
