package app.models

import kotlinx.serialization.Serializable

/** Full dossier for one obligation. */
@Serializable
data class ObligationDetail(
    val obligation: Obligation,
    val evaluation: Evaluation? = null,
    val rule: RuleInfo? = null,
    val inputs: List<InputRow>,
    val steps: List<WorkStep>,
    val reminders: List<Reminder>,
    val history: List<Filing>,
)
