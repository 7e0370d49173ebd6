package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Status of an export job.
 *
 * @property id Unique export identifier.
 * @property status Status of the export.
 * @property include What the export includes.
 * @property requestedAt When the export was requested, if known.
 * @property expiresAt When the export expires, if known.
 * @property fetchedAt When the export was fetched, if known.
 */
@Serializable(with = ExportJobSerializer::class)
data class ExportJob internal constructor(
    val id: UUID,
    val status: String,
    val include: String,
    val requestedAt: String? = null,
    val expiresAt: String? = null,
    val fetchedAt: String? = null
) {
    /** Whether the export is ready or has failed. */
    val isTerminal: Boolean
        get() = status == "ready" || status == "failed"
}
