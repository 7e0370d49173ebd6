/*
 * Reminder model with id, kind, fire time and status; ReminderSerializer handles encoding.
 */
package app.models

import java.time.Instant
import java.util.UUID

@kotlinx.serialization.Serializable(with = ReminderSerializer::class)
data class Reminder(
    val id: UUID,
    val kind: String,
    val fireAt: Instant,
    val status: String,
) {
    companion object {
    }
}
