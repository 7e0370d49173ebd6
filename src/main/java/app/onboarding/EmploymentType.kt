package app.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the user does day to day. [key] is the wire name. */
@Serializable
@SerialName("nl.adapty.kit.onboarding.EmploymentType")
enum class EmploymentType(val key: String) {
    @SerialName("employed") EMPLOYED("employed"),
    @SerialName("self_employed") SELF_EMPLOYED("self_employed"),
    @SerialName("studying") STUDYING("studying"),
    @SerialName("looking") LOOKING("looking"),
}
