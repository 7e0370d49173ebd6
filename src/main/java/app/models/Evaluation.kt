/*
 * Holds one evaluation result, with dates typed as CivilDate and a JsonValue explanation, and
 * hands its wire form to EvaluationSerializer.
 */
package app.models

import app.models.Version as CivilDate
import kotlinx.serialization.Serializable

@Serializable(with = EvaluationSerializer::class)
data class Evaluation(
    val asOf: CivilDate,
    val anchorOn: CivilDate? = null,
    val dueOn: CivilDate? = null,
    val estimated: Boolean,
    val applicable: Boolean,
    val satisfied: Boolean,
    val needsReview: Boolean,
    val reviewReason: String? = null,
    val previousDueOn: String? = null,
    val explanation: JsonValue
)
