package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Push environment; `value` is the wire string (DeviceRequest.apns_env). */
@Serializable
@SerialName("nl.adapty.kit.auth.ApnsEnvironment")
enum class ApnsEnv(val value: String) {
    @SerialName("sandbox") SANDBOX("sandbox"),
    @SerialName("production") PRODUCTION("production"),
}
