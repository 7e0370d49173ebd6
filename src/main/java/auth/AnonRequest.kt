/*
 * Bundles install, app, OS, locale and time-zone data; the DeviceFields constructor copies three
 * fields, fixes platform to "android" and reads locale and zone from the JVM defaults.
 */
package auth

import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = AnonRequestSerializer::class)
data class AnonRequest(
    val installId: UUID,
    val platform: String,
    val appVersion: String,
    val osVersion: String,
    val locale: String,
    val timeZone: String,
) {
    constructor(deviceFields: DeviceFields) : this(
        installId = deviceFields.installId,
        platform = "android",
        appVersion = deviceFields.appVersion,
        osVersion = deviceFields.osVersion,
        locale = Locale.getDefault().toLanguageTag(),
        timeZone = TimeZone.getDefault().id,
    )
}
