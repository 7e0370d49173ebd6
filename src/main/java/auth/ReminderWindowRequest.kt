package auth

import kotlinx.serialization.Serializable

/** Body of PUT me/reminder-window: {"start": ..., "end": ..., "tz": ...} (ReminderWindowRequestSerializer). */
@Serializable(with = ReminderWindowRequestSerializer::class)
data class ReminderWindowRequest(
    val start: String,
    val end: String,
    val tz: String,
)
