/*
 * Names a subject by UUID, encoded through UuidSerializer, together with a relation string and an
 * integer position.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class FactSubject(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val relation: String,
    val position: Int
)
