/*
 * Records a memory event as a UUID id plus key, action and at strings.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class MemoryEvent(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val key: String,
    val action: String,
    val at: String,
)
