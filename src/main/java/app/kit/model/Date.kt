package app.kit.model

import app.models.CivilDate

/**
 * A ValidationContext variant that holds a single CivilDate.
 */
data class Date(
    val day: CivilDate,
) : ValidationContext
