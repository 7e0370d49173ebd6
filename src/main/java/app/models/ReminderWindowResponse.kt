package app.models

import kotlinx.serialization.Serializable

/**
 * A reminder window with the number of reminders moved.
 *
 * @property reminderWindow The reminder window.
 * @property remindersMoved Number of reminders moved.
 */
@Serializable(with = ReminderWindowResponseSerializer::class)
data class ReminderWindowResponse internal constructor(
    val reminderWindow: ReminderWindow,
    val remindersMoved: Int
)
