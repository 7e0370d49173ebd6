/*
 * Names five levels of precision for a fact and the string each takes on the wire, where NA
 * travels as "n/a" rather than its Kotlin name.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How precisely a fact's value is known. */
@Serializable
@SerialName("nl.adapty.kit.models.Precision")
enum class FactPrecision {
    @SerialName("exact") EXACT,
    @SerialName("month") MONTH,
    @SerialName("approx") APPROX,
    @SerialName("planned") PLANNED,
    @SerialName("n/a") NA,
}
