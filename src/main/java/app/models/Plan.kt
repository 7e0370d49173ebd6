/*
 * Aggregates an account, case summary, people, facts, groups and coming-later items, serialized
 * through PlanSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = PlanSerializer::class)
data class Plan(
    val account: Account,
    val caseSummary: CaseSummary,
    val people: List<KnownPerson>,
    val facts: List<Fact>,
    val groups: Groups,
    val comingLater: List<ComingLater>,
)
