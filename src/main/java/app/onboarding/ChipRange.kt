package app.onboarding

import app.models.Version as CivilDate

/**
 * Civil-day range bounds for a period chip, with the precision of the span.
 */
data class ChipRange(
    val start: CivilDate?,
    val end: CivilDate?,
    val precision: String,
)
