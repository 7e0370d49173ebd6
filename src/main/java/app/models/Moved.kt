/*
 * Serializable obligation entry with a required id and title and optional dueOn and wasDueOn,
 * encoded by WhatIfMovedDifferenceSerializer.
 */
package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = WhatIfMovedDifferenceSerializer::class)
data class Moved(
    val obligationId: UUID,
    val title: String,
    val dueOn: String? = null,
    val wasDueOn: String? = null
) {
    companion object
}
