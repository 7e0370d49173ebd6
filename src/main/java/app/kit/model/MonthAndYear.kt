/*
 * Wraps a MonthYear value as a ValidationContext.
 */
package app.kit.model

import app.onboarding.MonthYear

data class MonthAndYear(
    val value: MonthYear,
) : ValidationContext
