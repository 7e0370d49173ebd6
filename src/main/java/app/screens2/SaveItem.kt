package app.screens2

import androidx.compose.runtime.MutableState
import app.network.ApiError as ApiException
import app.network.Endpoint
import app.repository.AdaptyRepository
import kotlinx.coroutines.isActive
import java.util.UUID
import java.util.concurrent.CancellationException

/** Sends the save request, shows a failure message, then reloads the item and refreshes the case. */
suspend fun saveItem(
    vm: KeyedOnceTracker,
    api: AdaptyRepository,
    modelObserver: Endpoint,
    error: MutableState<String?>,
    itemId: UUID,
    representable: MutableState<Boolean>,
    viewModel: MutableState<Any?>,
) {
    // The error is changed only while vm.screen is active.
    if (vm.screen.isActive) error.value = null
    try {
        api.apiClient.send(modelObserver)
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        // Non-ApiException errors, or ones with an empty message, get the generic text.
        val message = (e as? ApiException)?.message?.ifEmpty { null }
            ?: "That did not save. Try again."
        if (vm.screen.isActive) error.value = message
    }
    // The item is reloaded and the case refreshed even after a failed save.
    loadItem(vm, itemId, api, representable, viewModel)
    api.refreshCase()
}
