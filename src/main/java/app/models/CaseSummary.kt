/*
 * Holds a UUID id, an Int revision, a time zone string and an optional Instant, encoded by
 * CaseSummarySerializer; the Instant is marked @Contextual, so the format must have a serializer
 * registered for it.
 */
package app.models

import app.network.UuidSerializer
import java.time.Instant
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable(with = CaseSummarySerializer::class)
public data class CaseSummary(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val revision: Int,
    val timeZone: String,
    @Contextual
    val evaluatedAt: Instant? = null,
) {
    public companion object
}
