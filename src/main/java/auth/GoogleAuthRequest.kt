/*
 * Holds the fields sent with an ID token; the four-argument constructor stamps both termsVersion
 * and ageVersion with CURRENT_VERSION, fixes platform to "android" and copies install and version
 * data from DeviceFields. Reading and writing go through GoogleAuthRequestSerializer, whose
 * element names repeat the SerialName values here.
 */
package auth

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = GoogleAuthRequestSerializer::class)
data class GoogleAuthRequest(
    @SerialName("id_token")           val idToken: String,
    @SerialName("adult_confirmed")    val adultConfirmed: Boolean,
    @SerialName("terms_version")      val termsVersion: Int,
    @SerialName("age_version")        val ageVersion: Int,
    @SerialName("install_id")         val installId: UUID,
    val platform: String,
    @SerialName("app_version")        val appVersion: String,
    @SerialName("os_version")         val osVersion: String,
    val nonce: String?,
) {
    constructor(
        idToken: String,
        adultConfirmed: Boolean,
        deviceFields: DeviceFields,
        nonce: String?,
    ) : this(
        idToken = idToken,
        adultConfirmed = adultConfirmed,
        termsVersion = CURRENT_VERSION,
        ageVersion = CURRENT_VERSION,
        installId = deviceFields.installId,
        platform = "android",
        appVersion = deviceFields.appVersion,
        osVersion = deviceFields.osVersion,
        nonce = nonce,
    )

    companion object {
        // Raising this moves both versions at once in every request built by the four-argument
        // constructor.
        private const val CURRENT_VERSION = 1
    }
}
