package app.onboarding

import kotlinx.serialization.Serializable

/** MonthYear as it travels: {"month": 3, "year": 2020}, month optional. */
@Serializable
data class MonthYearWire(
    val month: Int? = null,
    val year: Int,
)
