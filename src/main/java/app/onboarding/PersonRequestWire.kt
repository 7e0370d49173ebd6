package app.onboarding

import kotlinx.serialization.Serializable

/**
 * The onboarding wire shape for [PersonRequest]. `ref` and `relation` are
 * required; `inNetherlands`, `birthMonth`, `birthYear` and `birthPrecision`
 * are optional and travel under the wire names `in_netherlands`,
 * `birth_month`, `birth_year` and `birth_precision`.
 */
@Serializable(with = PersonRequestWireSerializer::class)
class PersonRequestWire(
    val ref: String,
    val relation: String,
    val inNetherlands: Boolean? = null,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
    val birthPrecision: String? = null,
) {
    companion object
}
