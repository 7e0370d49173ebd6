/*
 * Maps each onboarding arrival answer to a date range plus a precision label, treating a Version's
 * major, minor and patch as year, month and day and converting through LocalDate for calendar
 * arithmetic.
 */
package app.agent

import app.models.Version
import app.onboarding.AnswerType
import app.onboarding.ArrivedBeforeJuly
import app.onboarding.ArrivedThisMonth
import app.onboarding.ArrivedThisWeek
import app.onboarding.ArrivingSoon
import app.onboarding.ChipRange
import app.onboarding.Exact
import app.onboarding.HereOverYear
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Resolves an onboarding answer and today's date into a [ChipRange] with a confidence label.
 */
object DateRanges {

  fun resolve(answer: AnswerType, today: Version): ChipRange {
    val todayJava = LocalDate.of(today.major, today.minor, today.patch)
    val firstOfMonth = todayJava.withDayOfMonth(1)
    return when (answer) {
      is Exact ->
        ChipRange(answer.day, answer.day, "exact")

      ArrivedThisWeek -> {
        // Seven days ending today inclusive: today the 10th gives a start of the 4th.
        val start = todayJava.minusDays(6).toCivilDate()
        ChipRange(start, today, "approx")
      }
      ArrivedThisMonth -> {
        val start = firstOfMonth.toCivilDate()
        val end = firstOfMonth.with(TemporalAdjusters.lastDayOfMonth()).toCivilDate()
        ChipRange(start, end, "month")
      }
      ArrivedBeforeJuly -> {
        // Relative to the current month: in month 9 this yields the first of month 4 through the
        // last day of month 6.
        val aprilOfPriorHalf = firstOfMonth.minusMonths(5).toCivilDate()
        val juneOfPriorHalf = firstOfMonth.minusMonths(3).with(TemporalAdjusters.lastDayOfMonth()).toCivilDate()
        ChipRange(aprilOfPriorHalf, juneOfPriorHalf, "approx")
      }
      HereOverYear -> {
        // Open start; the end is the last day of the year before today's.
        val endOfPriorYear = Version(today.major - 1, 12, 31)
        ChipRange(start = null, end = endOfPriorYear, precision = "approx")
      }
      ArrivingSoon ->
        ChipRange(start = null, end = null, precision = "planned")
    }
  }

  fun LocalDate.toCivilDate(): Version =
    Version(year, monthValue, dayOfMonth)
}
