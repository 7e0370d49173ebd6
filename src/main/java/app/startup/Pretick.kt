package app.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Pretick record: a key and the number of days after which it applies. */
@Serializable
@SerialName("nl.adapty.kit.reference.Reference.Pretick")
data class Pretick(
    val key: String,
    @SerialName("after_days")
    val afterDays: Int,
)
