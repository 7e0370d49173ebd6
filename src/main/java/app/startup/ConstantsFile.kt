package app.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for CONSTANTS.json.
 */
@Serializable
@SerialName("nl.adapty.kit.reference.Reference.ConstantsFile")
data class ConstantsFile(
    @SerialName("tb_exempt_ind_7644")
    val tbExemptInd7644: List<String>,
    @SerialName("eu_eea_ch")
    val euEeaCh: List<String>,
    @SerialName("brp_days_to_register")
    val brpDaysToRegister: Int,
)
