package app.startup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fact key spec: a raw type string, its subjects and optional values.
 */
@Serializable
@SerialName("nl.adapty.kit.reference.FactKeySpec")
data class FactKeySpec(
    val type: String,
    val subjects: List<String>,
    val values: List<String>? = null,
)
