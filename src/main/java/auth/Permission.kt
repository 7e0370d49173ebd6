package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Push-notification permission as the device reports it; `value` is the wire string (DeviceRequest.permission). */
@Serializable
@SerialName("nl.adapty.kit.auth.Permission")
enum class Permission(val value: String) {
    @SerialName("undetermined") UNDETERMINED("undetermined"),
    @SerialName("granted") GRANTED("granted"),
    @SerialName("denied") DENIED("denied"),
}
