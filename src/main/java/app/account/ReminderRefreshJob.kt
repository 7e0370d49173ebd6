/*
 * Handles a press on the reminder control: it marks the press and enlarges pulseScale, then waits
 * up to 2000 ms for release and launches ReminderTimeJob only if the hold outlasts that window.
 */
package app.account

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ReminderRefreshJob(
    val enabled: Boolean,
    val scope: CoroutineScope,
    val pressed: MutableState<Boolean>,
    val pulseScale: MutableFloatState,
    val store: AdaptyRepository,
    val state: MutableState<Boolean>,
    val morningState: MutableState<Boolean>,
    val sheetState: MutableState<Boolean>,
) {
    // Press handler: when the press is held for 2 seconds without release, the reminder job runs.
    suspend fun run(gestureScope: PressGestureScope) {
        if (!enabled) return
        pressed.value = true
        pulseScale.floatValue = 2.0f
        // withTimeoutOrNull yields null only when the timeout wins; a release or a cancelled press
        // returns a Boolean, so null means the press was still held.
        val released = withTimeoutOrNull(2000L) { gestureScope.tryAwaitRelease() }
        if (released == null) {
            scope.launch {
                ReminderTimeJob(store, state, morningState, pressed, pulseScale, sheetState).run()
            }
        }
    }

}
