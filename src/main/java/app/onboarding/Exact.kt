/*
 * Holds a single known civil day as an AnswerType choice.
 */
package app.onboarding

import app.models.Version as CivilDate

data class Exact(
    val day: CivilDate,
) : AnswerType
