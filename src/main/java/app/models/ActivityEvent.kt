package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

/** One event of an agent's activity; [sentence] is null when absent. */
@Serializable
data class ActivityEvent(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val at: String,
    val key: String,
    val actor: String,
    val sentence: String? = null
)
