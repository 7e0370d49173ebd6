/*
 * Pairs a letter document with today's date to work out the list entry's status chip, its sort key
 * and whether it needs action. Each property is recomputed on every read. The chip and the sort
 * key both rank reading first and needs-you second. The sort key also ranks pending confirmations
 * above deadlines more than 14 days away.
 */
package app.letter

import app.models.LetterDocument
import app.models.Version

data class LetterListEntry(val document: LetterDocument, val today: Version) {

    val needsAction get() = isReading || needsYou || pendingCount > 0 || hasDueDate

    val isReading get() = document.status in setOf("stored", "reading")
    val needsYou get() = document.status == "needs_you" || document.status == "failed"

    val pendingCount get() = document.changes.orEmpty().count { it.status == "pending" }

    val dueInDays: Int? get() {
        val deadline = document.deadline?.let { Version.parseOrNull(it) } ?: return null
        return today.daysBetween(deadline)
    }
    /**
     * A missing or unparsable deadline becomes -1 and counts as no due date, and so does any
     * negative count. A count of 0, due today, still counts.
     */
    val hasDueDate: Boolean get() = (dueInDays ?: -1) >= 0

    val statusLabel: StatusChip
        get() {
            if (isReading) return StatusChip("Reading…", StatusColor.GREY)
            if (needsYou) return StatusChip("Needs a look", StatusColor.ORANGE)
            dueInDays?.let { d ->
                if (d >= 0) {
                    val text = when {
                        d == 0 -> "Due today"
                        d == 1 -> "Due tomorrow"
                        else -> "Due in $d days"
                    }
                    // Deadlines 0 to 14 days away are orange; 15 or more are solid.
                    return StatusChip(text, if (d <= 14) StatusColor.ORANGE else StatusColor.SOLID)
                }
            }
            if (pendingCount > 0)
                return StatusChip(
                    if (pendingCount == 1) "1 to confirm" else "$pendingCount to confirm",
                    StatusColor.SOLID,
                )
            return StatusChip("Settled", StatusColor.GREEN)
        }

    val sortKey: List<Int>
        get() = when {
            isReading -> listOf(0, 0)
            needsYou -> listOf(1, 0)
            // For example, a letter due in 3 days gives [2, 3]. One due in 20 days with 2 pending
            // changes gives [3, 20], and without pending changes it gives [4, 20]. Pending changes
            // with no deadline give [3, Int.MAX_VALUE].
            hasDueDate && (dueInDays ?: Int.MAX_VALUE) <= 14 -> listOf(2, dueInDays ?: 0)
            pendingCount > 0 -> listOf(3, dueInDays ?: Int.MAX_VALUE)
            hasDueDate -> listOf(4, dueInDays ?: 0)
            else -> listOf(9, 0)
        }
}
