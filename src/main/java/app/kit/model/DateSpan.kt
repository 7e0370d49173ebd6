/*
 * Holds a date range whose start and end bounds are each optional.
 */
package app.kit.model

import app.models.Version as CivilDate

data class DateSpan(val start: CivilDate?, val end: CivilDate?)
