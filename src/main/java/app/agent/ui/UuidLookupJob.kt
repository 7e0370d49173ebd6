/*
 * Fetches the document image for the request's id and stores it in resultState.
 */
package app.agent.ui

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import app.models.LetterDocument

class UuidLookupJob(
    private val variant: Int,
    private val lookupRepository: AdaptyRepository,
    private val request: LetterDocument,
    private val resultState: MutableState<Any?>,
) {
    suspend fun run() {
        // The when has only an else branch, so every variant does the same lookup.
        resultState.value = when (variant) {
            else -> lookupRepository.documentImage(request.id)
        }
    }
}
