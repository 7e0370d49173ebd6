/*
 * Describes a rule's statute, source links and verification state; SerialName maps the snake_case
 * keys, nullable fields default to null, and verified_on decodes as Version through the CivilDate
 * alias.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.models.Version as CivilDate

@Serializable
data class RuleInfo(
    val id: String,
    val version: Int? = null,
    val title: String,
    val statute: String,
    @SerialName("bwb_id") val bwbId: String? = null,
    @SerialName("source_url") val sourceUrl: String,
    @SerialName("secondary_urls") val secondaryUrls: List<String>,
    val verified: Boolean,
    @SerialName("verified_on") val verifiedOn: CivilDate? = null,
    @SerialName("reviewed_by") val reviewedBy: String? = null,
)
