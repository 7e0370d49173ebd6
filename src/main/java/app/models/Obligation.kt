package app.models

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * An obligation of a subject under a rule.
 *
 * @property id Unique identifier.
 * @property ruleId ID of the rule.
 * @property subjectId ID of the subject.
 * @property kind Kind of obligation.
 * @property progress Progress status.
 * @property applicable Whether the obligation applies.
 * @property doneSource Source of completion, if any.
 * @property doneAt When it was done, if any.
 * @property title Title.
 * @property why Reason.
 * @property consequence Consequence.
 */
@Serializable(with = ObligationSerializer::class)
data class Obligation(
    val id: UUID,
    val ruleId: String,
    val subjectId: UUID,
    val kind: String,
    val progress: ItemStatus,
    val applicable: Boolean,
    val doneSource: String? = null,
    val doneAt: Instant? = null,
    val title: String,
    val why: String,
    val consequence: String
)
