/*
 * Title, body and timeSensitive flag, encoded through UpcomingReminderWordsSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = UpcomingReminderWordsSerializer::class)
data class Words(
    val title: String,
    val body: String,
    val timeSensitive: Boolean
) {
    companion object {
    }
}
