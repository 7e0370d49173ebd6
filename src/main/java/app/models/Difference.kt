package app.models

import kotlinx.serialization.Serializable

/**
 * No defaults, so all three lists are required, even when empty.
 */
@Serializable
data class Difference(
    val appeared: List<ObligationItem2>,
    val disappeared: List<ObligationItem2>,
    val moved: List<Moved>
)
