package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * A proposed change to a letter.
 *
 * @property proposalId ID of the proposal.
 * @property kind Kind of change.
 * @property status Status of the change.
 * @property text Text of the change.
 * @property dueOn Due date, if any.
 * @property quote Quoted text, if any.
 * @property why Reason, if any.
 * @property impact Impact, if any.
 */
@Serializable(with = LetterChangeSerializer::class)
data class LetterChange internal constructor(
    val proposalId: UUID,
    val kind: String,
    val status: String,
    val text: String,
    val dueOn: String? = null,
    val quote: String? = null,
    val why: String? = null,
    val impact: List<String>? = null
)
