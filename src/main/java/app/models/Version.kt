/*
 * Holds a calendar date as three integers, with major, minor and patch read as year, month and
 * day. The object is serialized through DateOnlySerializer under a local alias. Ordering compares
 * the fields from most to least significant, and toString prints the padded year-month-day text.
 * parse rebuilds a value from hyphen-separated integers and returns null unless it finds exactly
 * three.
 */
package app.models

import kotlinx.serialization.Serializable
import java.util.Locale
import app.models.DateOnlySerializer as VersionSerializer

@Serializable(with = VersionSerializer::class)
data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    /** The date read as year-month-day. */
    val year: Int get() = major
    /**
     * Plain aliases: month is minor and day is patch, with no range check on either.
     */
    val monthNumber: Int get() = minor
    val dayOfMonth: Int get() = patch

    /** Whole days from this date to [other]; negative when [other] is earlier. */
    fun daysBetween(other: Version): Int = java.time.temporal.ChronoUnit.DAYS.between(
        java.time.LocalDate.of(year, monthNumber, dayOfMonth),
        java.time.LocalDate.of(other.year, other.monthNumber, other.dayOfMonth),
    ).toInt()

    /**
     * Compares the fields in order and returns the first difference, so (1,3,5) against (1,2,9)
     * stops at minor with 3 against 2 and returns a positive result.
     */
    override fun compareTo(other: Version): Int {
        val keys = listOf<Version.() -> Int>({ major }, { minor }, { patch })
        for (key in keys) {
            val comparison = compareValues(this.key(), other.key())
            if (comparison != 0) { return comparison }
        }
        return 0
    }

    /**
     * Locale.ROOT keeps the digits ASCII, so Version(7,3,5) prints as "0007-03-05".
     */
    override fun toString(): String = String.format(Locale.ROOT, "%04d-%02d-%02d", major, minor, patch)

    companion object {
        // Returns null when the text does not hold exactly three integer pieces.
        fun parseOrNull(text: String): Version? = parse(text)

        /** Today's date in the device's time zone. */
        fun current(): Version = java.time.LocalDate.now().let { Version(it.year, it.monthValue, it.dayOfMonth) }

        // Splits on '-', drops empty pieces, and also drops any piece that is not an optionally
        // signed run of digits or that overflows Int. "12-3-4" gives Version(12,3,4), "1--2-3"
        // also yields three pieces, and "1-2-x" keeps only two and returns null.
        internal fun parse(text: String): Version? {
            val digits = text.split('-').filter { it.isNotEmpty() }
                .mapNotNull { if (it.matches(Regex("^[+-]?[0-9]+$"))) it.toIntOrNull() else null }
            if (digits.size != 3) return null
            return Version(digits[0], digits[1], digits[2])
        }
    }
}
