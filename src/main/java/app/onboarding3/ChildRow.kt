package app.onboarding3

import app.onboarding.MonthYear

/**
 * One row rebuilt from four saved numbers. The birth month may be null.
 */
data class ChildRow(
    val birth: MonthYear,
    val knowsMonth: Boolean,
    val here: Boolean,
)
