package app.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gemeente record from the reference data.
 */
@Serializable
@SerialName("nl.adapty.kit.reference.Gemeente")
data class Gemeente(
    val code: String,      // GM#### code
    val name: String,
    val province: String,
)
