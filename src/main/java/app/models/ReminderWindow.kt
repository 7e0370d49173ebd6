/*
 * A serializable value holding a reminder's start, end and tz strings, with equality, hashing and
 * text built by hand from those three fields.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
class ReminderWindow(
    val start: String,
    val end: String,
    val tz: String
) {
    /**
     * Combines the three field hashes with multiplier 31 over the same fields that equals
     * compares, so equal windows hash alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + tz.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReminderWindow) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tz != other.tz) return false
        return true
    }

    override fun toString(): String {
        return "ReminderWindow(start=$start, end=$end, tz=$tz)"
    }
}
