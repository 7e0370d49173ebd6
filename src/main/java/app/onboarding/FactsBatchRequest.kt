/*
 * Serializable payload carrying a case revision (wire name case_revision) plus lists of people and
 * facts.
 */
package app.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FactsBatchRequest(
    @SerialName("case_revision") val caseRevision: Int,
    val people: List<PersonRequest>,
    val facts: List<FactRequest>
)
