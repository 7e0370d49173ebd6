package app.models

import kotlinx.serialization.Serializable
import app.models.Item as Entity

/**
 * Six separate buckets of entities; the field order here sets the order flatten() returns.
 */
@Serializable(with = GroupsSerializer::class)
data class Groups(
    val needsYou: List<Entity>,
    val inProgress: List<Entity>,
    val tracking: List<Entity>,
    val worthDoingSoon: List<Entity>,
    val later: List<Entity>,
    val done: List<Entity>,
) {
    // All entries, one group after the other in declaration order.
    fun flatten(): List<Entity> = needsYou + inProgress + tracking + worthDoingSoon + later + done
}
