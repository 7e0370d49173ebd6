package app.dates

import app.models.Version
import java.time.Instant
import java.time.ZoneId
import onboarding2.OnboardingFormatter

/** Dates as the item screen writes them: a day in the long form, a moment as its day and time in the case's zone. */
object DateText {
    fun formatDate(date: Version): String = OnboardingFormatter.formatLongDate(date)

    /** An invalid zone id falls back to the device zone, as the item header does. */
    fun formatInstant(at: Instant, timeZone: String): String {
        val zone = runCatching { ZoneId.of(timeZone) }.getOrElse { ZoneId.systemDefault() }
        val local = at.atZone(zone)
        return formatDate(Version(local.year, local.monthValue, local.dayOfMonth)) +
            String.format(" %02d:%02d", local.hour, local.minute)
    }
}
