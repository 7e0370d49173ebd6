/*
 * Defines the reminder-window presets as fixed "HH:mm" start and end strings, with helpers that
 * return them as text or as hour and minute integer pairs. Notice holds a title and a message, and
 * NoticeDialog shows it with one OK button. ReminderRow shows one upcoming reminder: its title,
 * its due text, and its fire time formatted in the device zone, or the raw string when that text
 * cannot be parsed.
 */
package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.models.UpcomingReminder
import app.theme.ColorPalette
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The reminder window's presets (Reminders31Screen's rows: Mornings, During the day, Evenings;
 * AppScreens' ReminderWindow): each a start and an end time, "HH:mm".
 */
enum class ReminderTime(val id: String, private val start: String, private val end: String) {
    MORNING("morning", "09:00", "11:00"),
    /**
     * DAY and MORNING share the same start; only their end times differ.
     */
    DAY("day", "09:00", "20:00"),
    EVENING("evening", "17:00", "21:00");

    /** The window as text, e.g. ("09:00", "20:00"). */
    fun times(): Pair<String, String> = start to end

    /** The window as (hour, minute) pairs. */
    fun parts(): Pair<Pair<Int, Int>, Pair<Int, Int>> = hm(start) to hm(end)

    /**
     * Reads fixed character positions, so the text must be two-digit hours, a separator at index
     * 2, then two-digit minutes. EVENING's parts() gives (17, 0) to (21, 0). Shorter text throws,
     * and non-digits throw NumberFormatException.
     */
    private fun hm(text: String) = text.substring(0, 2).toInt() to text.substring(3, 5).toInt()
}

/** A message the Me hub shows in a dialog. */
data class Notice(val title: String, val message: String)

@Composable
fun NoticeDialog(notice: Notice, onDismiss: () -> Unit) {
    /**
     * Tapping outside and pressing OK both call onDismiss. The dialog stays on screen until the
     * caller stops composing it, so onDismiss has to clear the notice.
     */
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, modifier = Modifier.testTag("notice-ok")) { Text("OK") } },
        title = { Text(notice.title) },
        text = { Text(notice.message) },
        containerColor = ColorPalette.card(),
    )
}

/** One upcoming reminder: what it is about and when it comes; a divider under all but the last. */
@Composable
fun ReminderRow(reminder: UpcomingReminder, last: Boolean) {
    Column(Modifier.fillMaxWidth().testTag("reminder-row")) {
        Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the leftover width, which pushes the time to
            // the row's end.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(reminder.title, color = ColorPalette.textPrimary(), fontSize = 15.5.sp, fontWeight = FontWeight.Medium)
                // dueOn is shown as stored, with no date formatting.
                Text("Due " + reminder.dueOn, color = ColorPalette.textSecondary(), fontSize = 13.sp)
            }
            // Instant.parse accepts only an ISO-8601 instant. Any other text throws, and
            // runCatching then shows fireAt unchanged. A parsed value prints as day, short month
            // name and 24-hour time in the device's zone and default locale.
            val at = runCatching {
                DateTimeFormatter.ofPattern("d MMM, HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(reminder.fireAt))
            }.getOrDefault(reminder.fireAt)
            Text(at, color = ColorPalette.textSecondary(), fontSize = 13.sp)
        }
        // A 1 dp Spacer with a background serves as the divider. The last row leaves it out so the
        // list does not end with a line.
        if (!last) Spacer(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider()))
    }
}
