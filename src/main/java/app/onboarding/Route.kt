package app.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Why the user is in the Netherlands: the route their plan follows. [key] is the wire name. */
@Serializable
@SerialName("nl.adapty.kit.onboarding.Route")
enum class Route(val key: String, private val title: String) {
    @SerialName("hsm") HSM("hsm", "Highly skilled migrant"),
    @SerialName("hsm_partner") HSM_PARTNER("hsm_partner", "Partner of a highly skilled migrant"),
    @SerialName("eu") EU("eu", "EU, EEA or Swiss citizen"),
    @SerialName("student") STUDENT("student", "Student"),
    @SerialName("self_employed") SELF_EMPLOYED("self_employed", "Self-employed"),
    @SerialName("family_nl") FAMILY_NL("family_nl", "Joining family in the Netherlands"),
    @SerialName("family_eu") FAMILY_EU("family_eu", "Joining an EU citizen"),
    @SerialName("not_sure") NOT_SURE("not_sure", "Not sure yet"),
    @SerialName("protection") PROTECTION("protection", "Asylum or protection");

    /** The route's name as shown to the user, e.g. "Highly skilled migrant". */
    fun label(): String = title
}
