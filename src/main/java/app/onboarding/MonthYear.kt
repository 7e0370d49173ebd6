package app.onboarding

import java.text.DateFormatSymbols
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * A month + year combination. Month is optional (1–12): when only the year is known,
 * or the given month is out of range, month is null.
 */
@Serializable(with = MonthYearSerializer::class)
class MonthYear(
    val year: Int,
    month: Int?
) {
    /**
     * Out-of-range months become null here, so MonthYear(2020, 13) equals MonthYear(2020, null).
     */
    val month: Int? = validMonth(month)

    override fun equals(other: Any?): Boolean =
        other is MonthYear && other.month == month && other.year == year

    /**
     * A null month hashes as 0, e.g. MonthYear(2020, null) gives 2020, which agrees with equals
     * because stored months are only 1..12 or null.
     */
    override fun hashCode(): Int = (month ?: 0) * 31 + year

    override fun toString(): String = "MonthYear(month=$month, year=$year)"

    companion object {
        /** "January", "February", … from java.text.DateFormatSymbols (US), empty entries dropped. */
        val monthNames: List<String> =
            DateFormatSymbols.getInstance(Locale.US).months
                .filter(String::isNotEmpty)

        /** Returns [month] when it lies in 1..12, else null. */
        fun validMonth(month: Int?): Int? =
            if (month != null && month in 1..12) month else null

        /** Returns a copy whose month is kept (or defaulted to January when not set) if
         *  [applyDefault] is true, and cleared otherwise. */
        fun MonthYear.withMonthDefault(applyDefault: Boolean): MonthYear =
            MonthYear(year, if (applyDefault) validMonth(month) ?: 1 else null)
    }
}
