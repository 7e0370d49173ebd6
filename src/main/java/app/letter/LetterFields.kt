/*
 * Holds readable names for letter field keys and a formatter that turns a string starting with
 * year-month-day into day, month name and year, returning the input unchanged whenever it does not
 * fit that shape.
 */
package app.letter

import app.onboarding.MonthYear

object LetterFields {

    /** Human-readable description of each letter field key. */
    val fieldDescriptions: Map<String, String> = mapOf(
        "deadline" to "the deadline",
        "amounts" to "the amount",
        "issued_on" to "the date on the letter",
        "letter_type" to "what kind of letter it is",
        "sender" to "who sent it",
    )

    /** Turns "yyyy-MM-dd..." into "day month year"; anything else is returned unchanged. */
    fun formatDate(iso: String): String {
        // Only the first ten characters are read, so a trailing time part is ignored. Empty pieces
        // from doubled dashes are dropped before counting.
        val parts = iso.take(10).split('-').filter { it.isNotEmpty() }
        if (parts.size != 3) return iso

        val year = parts[0].toIntOrNull()
        val month = parts[1].toIntOrNull()
        val day = parts[2].toIntOrNull()

        // The year must be exactly four characters as well as numeric.
        if (year == null || parts[0].length != 4) return iso
        if (month == null || month !in 1..12) return iso
        // The day is checked against 1..31 only, without regard to the month.
        if (day == null || day !in 1..31) return iso

        val monthNames = MonthYear.monthNames
        // This guards against a monthNames list shorter than twelve entries.
        if (month - 1 >= monthNames.size) return iso

        // Numbers are printed as integers, so a day written "09" with month "03" comes out as 9
        // followed by monthNames[2].
        return "$day ${monthNames[month - 1]} $year"
    }

}
