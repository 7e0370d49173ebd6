/*
 * Groups install ID with app and OS versions; platform defaults to "android".
 */
package auth

import java.util.UUID

data class DeviceFields(
    val installId: UUID,
    val platform: String = "android",
    val appVersion: String,
    val osVersion: String,
)
