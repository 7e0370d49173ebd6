package app.status

import app.models.AgentStatus
import app.wizard.WizardMood

/**
 * The agent's mood for its status (the states the server sends: idle, reading, answering,
 * checking, waiting_for_you, paused). No status, and any other state, is IDLE.
 */
fun fromStatus(status: AgentStatus?): WizardMood = when (status?.state) {
    "reading" -> WizardMood.READING
    "answering" -> WizardMood.TALKING
    "checking" -> WizardMood.CHECKING
    "waiting_for_you" -> WizardMood.WAITING
    "paused" -> WizardMood.ASLEEP
    else -> WizardMood.IDLE
}
