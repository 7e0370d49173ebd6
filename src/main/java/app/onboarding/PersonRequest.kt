package app.onboarding

import kotlinx.serialization.Serializable

/**
 * Everything the kit knows about a person, with an optional [birthPrecision]
 * telling how precisely the birth date is known.
 */
@Serializable(with = PersonRequestSerializer::class)
data class PersonRequest(
    val ref: String,
    val relation: String,
    val inNetherlands: Boolean,
    val birthMonth: Int?,
    val birthYear: Int?,
    val birthPrecision: String?,
) {
    companion object
}
