package app.agent

import app.models.AgentStatus
import app.status.fromStatus
import app.wizard.WizardMood
import kotlinx.coroutines.delay

/** The icon for [status]: its mood when there is a status, else [fallback]. */
fun iconFor(fallback: WizardMood, status: AgentStatus?): WizardMood =
    if (status == null) fallback else fromStatus(status)

/**
 * The sheet's header greets (HELLO) when it opens; after a short while [onDone] ends the greeting,
 * and the header shows the agent's own mood.
 */
suspend fun watchForDismiss(onDone: () -> Unit) {
    delay(2500)
    onDone()
}
