/*
 * Carries one fact update: a required precision string plus an optional Explanation value and
 * optional range bounds, written to the wire under snake_case keys by FactPatchSerializer.
 */
package app.kit.model

import app.models.Version as CivilDate
import app.models.JsonValue as Explanation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FactPatchSerializer::class)
data class FactPatch(
    val value: Explanation? = null,
    val precision: String,
    @SerialName("range_start") val rangeStart: CivilDate? = null,
    @SerialName("range_end") val rangeEnd: CivilDate? = null,
)
