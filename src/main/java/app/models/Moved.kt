package app.models

import java.util.UUID

/**
 * obligationId and title are required; both dates may be absent.
 */
data class Moved(
    val obligationId: UUID,
    val title: String,
    val dueOn: String? = null,
    val wasDueOn: String? = null
) {
    companion object
}
