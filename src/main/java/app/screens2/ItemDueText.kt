/*
 * Turns an item's progress and due date into a short label, an overdue flag and a signed day
 * count, and turns a done/total pair into a whole percentage string.
 */
package app.screens2

import app.models.ItemStatus
import app.models.Item as ObligationItem
import app.models.Version
import onboarding2.OnboardingFormatter
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

object ItemDueText {
    val zone: ZoneId = ZoneId.of("Europe/Amsterdam")

    fun dueStatus(item: ObligationItem, today: Version): DueItem {
        if (item.progress == ItemStatus.DONE) return DueItem("Done", false, null)
        val due = item.dueOn ?: return DueItem("No date", false, null)
        // The major, minor and patch fields of both versions are read as year, month and day. A
        // triple that is not a real date makes LocalDate.of throw.
        val diff = ChronoUnit.DAYS.between(
            LocalDate.of(today.major, today.minor, today.patch),
            LocalDate.of(due.major, due.minor, due.patch),
        ).toInt()
        // Example: a due date three days before today gives diff -3, so the label is "3 days late"
        // and the flag is true. A due date 14 or more days ahead falls through to the long date.
        val label = when {
            diff < -1 -> "${-diff} days late"
            diff == -1 -> "1 day late"
            diff == 0 -> "Today"
            diff == 1 -> "Tomorrow"
            diff in 2..13 -> "In $diff days"
            else -> OnboardingFormatter.formatLongDate(due)
        }
        return DueItem(label, diff < 0, diff)
    }

    fun percentText(done: Int, total: Int): String {
        if (total == 0) return ""
        // Math.round rounds halves up, so 1 done of 8 gives 12.5 and then "13%".
        val pct = Math.round((done.toDouble() / total.coerceAtLeast(1)) * 100).toInt()
        return "$pct%"
    }
}
