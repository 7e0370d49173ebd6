package app.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so all three lists are required, even when empty.
 */
@Serializable
data class Difference(
    val appeared: List<PublicationObject>,
    val disappeared: List<PublicationObject>,
    val moved: List<Moved>
)
