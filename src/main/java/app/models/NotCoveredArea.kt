package app.models

import kotlinx.serialization.Serializable

/**
 * One entry of ChatCopy.NotCovered.areas. Its shape shows nowhere in the tree (no caller reads it);
 * both fields default to "" so any object decodes (the API's Json ignores unknown keys).
 */
@Serializable
data class NotCoveredArea(
    val title: String = "",
    val text: String = "",
)
