package app.onboarding

import app.models.Version as CivilDate
import app.models.JsonValue
import kotlinx.serialization.Serializable

/**
 * A fact in an onboarding request: its key, an optional [value], a
 * [precision] label, optional period bounds and the [subjectRef] it is about.
 *
 * [value], [rangeStart] and [rangeEnd] default to `null`, [precision] to
 * `n/a` and [subjectRef] to `self`; the body encoder omits an optional at its
 * default, so a default-only request serializes to just its key.
 */
@Serializable(with = FactRequestSerializer::class)
data class FactRequest(
    val key: String,
    val value: JsonValue? = null,
    val precision: String = "n/a",
    val rangeStart: CivilDate? = null,
    val rangeEnd: CivilDate? = null,
    val subjectRef: String = "self",
) {
    companion object
}
