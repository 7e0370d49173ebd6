/*
 * Turns onboarding data into display text: fixed labels for known field keys, day-month-year dates
 * built from the month names list, day descriptions relative to a given today, and a layout
 * direction from a language tag. When a month number has no name, the date helpers fall back to
 * the date's toString. When an ISO string doesn't parse, the raw input is returned.
 */
package onboarding2

import androidx.compose.ui.unit.LayoutDirection
import app.models.Version as CalendarDate
import app.onboarding.MonthYear
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object OnboardingFormatter {
    val amsterdamZone: ZoneId = ZoneId.of("Europe/Amsterdam")

    val labels: Map<String, String> = mapOf(
        "route" to "Why you are here",
        "arrival_date" to "When you arrived",
        "employment_start_date" to "Your first working day",
        "municipality" to "Where you live",
        "nationality" to "Your passport",
        "brp_registered" to "Registered at the gemeente",
        "bsn_received" to "You have a BSN",
        "digid_active" to "DigiD works",
        "bank_account" to "A Dutch bank account",
        "dutch_health_insurance" to "Dutch health insurance",
        "residence_card_collected" to "Residence card collected",
        "tb_test_done" to "TB test done",
        "ruling_30_applied" to "30% ruling applied for",
        "employment_type" to "How you work",
        "kvk_registered" to "Registered at the KvK",
    )

    fun formatLongDate(date: CalendarDate): String {
        // Month numbers are 1-based, so month 1 reads index 0. A number outside the list gives
        // null instead of throwing.
        val month = MonthYear.monthNames.getOrNull(date.monthNumber - 1)
        return when {
            month == null -> date.toString()
            else -> "${date.dayOfMonth} $month ${date.year}"
        }
    }

    fun textDirectionOf(languageTag: String?): LayoutDirection {
        // Null or empty tags default to left-to-right without being parsed.
        if (languageTag.isNullOrEmpty()) return LayoutDirection.Ltr
        // Only the language subtag is compared, so any region or script parts of the tag are
        // ignored.
        val language = Locale.forLanguageTag(languageTag).language
        return when (language) {
            "", "", "", "", "", "", "", "", "", "", "", "",
            -> LayoutDirection.Rtl

            else -> LayoutDirection.Ltr
        }
    }

    // Unknown keys are turned into words, each starting with a capital letter
    fun labelFor(key: String): String =
        labels[key] ?: key.replace('_', ' ').split(*charArrayOf())
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

    /**
     * Only the first ten characters are parsed, so a date-time string is read by its leading date
     * part. If parsing fails, the whole input comes back unchanged.
     */
    fun formatIsoDate(iso: String): String =
        CalendarDate.parseOrNull(iso.take(10))?.let { formatLongDate(it) }
            ?: iso
}

/**
 * LocalDate.of throws if the year, month and day don't form a valid calendar date.
 */
val CalendarDate.localDate: java.time.LocalDate
    get() = java.time.LocalDate.of(year, monthNumber, dayOfMonth)

/**
 * The day difference runs from today to this date, so past dates are negative. For example, a date
 * three days ahead gives 3 and shows the short UK weekday name, while a gap of 90 days or more
 * falls through to the short date.
 */
fun CalendarDate.describeRelativeDay(today: CalendarDate): String =
    when (val n = java.time.temporal.ChronoUnit.DAYS.between(
        today.localDate,
        localDate,
    ).toInt()) {
        in Int.MIN_VALUE..-2 -> (-n).toString() + ""
        -1 -> "yesterday"
        0 -> "today"
        1 -> "tomorrow"
        in 2..6 -> localDate.dayOfWeek.getDisplayName(
            TextStyle.SHORT,
            Locale.UK,
        )

        in 7..89 -> "" + n + " days"
        else -> "" + formatShortDate()
    }

/**
 * Shows the day and the first three letters of the month name, falling back to toString when the
 * month number has no name.
 */
fun CalendarDate.formatShortDate(): String {
    val month = MonthYear.monthNames.getOrNull(monthNumber - 1)
    return when {
        month == null -> toString()
        else -> "$dayOfMonth ${month.take(3)}"
    }
}

/**
 * A new formatter is built on each call, and an unknown zone id makes ZoneId.of throw.
 */
fun Instant.formatInstant(zone: String): String =
    DateTimeFormatter.ofPattern("", Locale.UK)
        .withZone(ZoneId.of(zone))
        .format(this)
