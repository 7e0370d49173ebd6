/*
 * Carries install, token, permission and version data; the convenience constructor copies
 * DeviceFields, turns ApnsEnv and Permission into their value strings, always leaves apnsToken
 * null and passes fcmToken through unchanged.
 */
package auth

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = DeviceRequestSerializer::class)
data class DeviceRequest(
    val installId: UUID,
    val apnsToken: String?,
    val apnsEnv: String,
    val permission: String,
    val appVersion: String,
    val osVersion: String,
    val fcmToken: String? = null,
) {
    constructor(
        deviceFields: DeviceFields,
        apnsEnv: ApnsEnv,
        permission: Permission,
        fcmToken: String?,
    ) : this(
        installId = deviceFields.installId,
        apnsToken = null,
        apnsEnv = apnsEnv.value,
        permission = permission.value,
        appVersion = deviceFields.appVersion,
        osVersion = deviceFields.osVersion,
        fcmToken = fcmToken,
    )
}
