package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MeCopy(
    @SerialName("language") val language: String,
    @SerialName("me") val me: Map<String, String>,
    @SerialName("exports") val exports: Map<String, String>,
    @SerialName("account_refusals") val accountRefusals: Map<String, String>,
    @SerialName("retention") val retention: RetentionNotice,
) {
    /**
     * A missing key returns "" instead of throwing, so an absent key looks the same as a stored
     * blank.
     */
    fun lookup(key: String): String = me[key] ?: ""
}
