/*
 * Holds a list of UpcomingReminder, encoded by the plugin-generated serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingReminders(val reminders: List<UpcomingReminder>)
