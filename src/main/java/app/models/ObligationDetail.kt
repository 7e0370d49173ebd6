package app.models

import kotlinx.serialization.Serializable

/** Full dossier for one obligation. */
@Serializable(with = ObligationDetailSerializer::class)
data class ObligationDetail(
    val obligation: Obligation,
    val evaluation: Evaluation? = null,
    val rule: RuleInfo? = null,
    val inputs: List<InputRow>,
    val steps: List<Step>,
    val reminders: List<Reminder>,
    val history: List<HistoryEntry>,
)
