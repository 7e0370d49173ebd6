package app.onboarding3

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Renders times in the Europe/Amsterdam zone.
object AmsterdamTime {
    val amsterdam: ZoneId = ZoneId.of("Europe/Amsterdam")

    // Returns an empty string when the input cannot be parsed.
    fun formatInAmsterdam(isoDateTime: String, pattern: String): String {
        // The input needs an explicit offset. A date-time without one fails to parse and yields an
        // empty string.
        val zoned: ZonedDateTime = try {
            OffsetDateTime.parse(isoDateTime)
                .atZoneSameInstant(amsterdam)
        } catch (_: Exception) {
            return ""
        }

        // Locale.UK fixes month and day names regardless of device locale. An invalid pattern
        // throws here, outside the catch.
        return zoned.format(DateTimeFormatter.ofPattern(pattern, Locale.UK))
    }
}
