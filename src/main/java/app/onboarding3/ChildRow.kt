package app.onboarding3

import app.onboarding.MonthYear

/**
 * One row rebuilt from four saved numbers. The birth month may be null. A new row: born this
 * year, month not known, here with the user.
 */
data class ChildRow(
    val birth: MonthYear = MonthYear(java.time.LocalDate.now().year, null),
    val knowsMonth: Boolean = false,
    val here: Boolean = true,
)
