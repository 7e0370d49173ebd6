/*
 * Names seven states an obligation can be in and the snake_case string each takes on the wire, so
 * IN_PROGRESS travels as "in_progress".
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where an obligation stands. */
@Serializable
@SerialName("nl.adapty.kit.models.Progress")
enum class ItemStatus {
    @SerialName("todo") TODO,
    @SerialName("in_progress") IN_PROGRESS,
    @SerialName("tracking") TRACKING,
    @SerialName("later") LATER,
    @SerialName("done") DONE,
    @SerialName("dismissed") DISMISSED,
    @SerialName("proposed") PROPOSED,
}
