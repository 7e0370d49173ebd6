/*
 * Kind 0 reposts the token if changed; otherwise, with a token present, caseErrorState is cleared
 * after four seconds.
 */
package app.push

import app.repository.AdaptyRepository as AppRepository
import kotlinx.coroutines.delay

class TokenResetAction(
    private val kind: Int,
    private val context: AppRepository,
    private val token: String?,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> PushManager.postTokenIfChanged(context, token!!)
            else -> if (token != null) {
                delay(4_000)
                context.caseErrorState.value = null
            }
        }
    }
}
