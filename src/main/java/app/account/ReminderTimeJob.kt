package app.account

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository

/**
 * Holds its arguments in the exact order runAccountDeletion (AppScreens.kt) takes them.
 */
class ReminderTimeJob(
    val store: AdaptyRepository,
    val state: MutableState<Boolean>,
    val morningState: MutableState<Boolean>,
    val pressed: MutableState<Boolean>,
    val pulseScale: MutableFloatState,
    val sheetState: MutableState<Boolean>,
) {
    /**
     * Only delegates, so any state changes come from runAccountDeletion.
     */
    suspend fun run() {
        runAccountDeletion(store, state, morningState, pressed, pulseScale, sheetState)
    }

}
