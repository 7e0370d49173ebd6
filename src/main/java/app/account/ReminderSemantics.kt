/*
 * Gives the reminder control button semantics whose click action launches ReminderTimeJob
 * directly, without the hold a long press needs.
 */
package app.account

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Accessibility semantics for the reminder control: exposes it as a button with a click action
 * and marks it disabled when it is not enabled.
 */
class ReminderSemantics(
    val morningState: MutableState<Boolean>,
    val eveningState: MutableState<Boolean>,
    val dayState: MutableState<Boolean>,
    val sheetState: MutableState<Boolean>,
    val pulseScale: MutableFloatState,
    val store: AdaptyRepository,
    val scope: CoroutineScope,
    val enabled: Boolean,
) {
    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        // The action always returns true, so it reports the click as handled even when enabled is
        // false and nothing is launched.
        receiver.onClick {
            if (enabled) {
                scope.launch {
                    // Launched in the given scope so the callback returns at once instead of
                    // waiting for the job.
                    ReminderTimeJob(store, morningState, eveningState, dayState, pulseScale, sheetState).run()
                }
            }
            true
        }
        // Disabled is flagged separately so accessibility services can announce it; the click
        // action stays registered either way.
        if (!enabled) {
            receiver.disabled()
        }
    }

}
