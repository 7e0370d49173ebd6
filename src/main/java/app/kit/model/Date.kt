/*
 * Wraps a single CivilDate day as a ValidationContext value.
 */
package app.kit.model

import app.models.Version as CivilDate

data class Date(
    val day: CivilDate,
) : ValidationContext
