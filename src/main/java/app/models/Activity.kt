package app.models

import app.models.ActivityEvent as ProviderFactory
import kotlinx.serialization.Serializable

/**
 * Activity events, with an optional `next` value.
 *
 * @property events The events.
 * @property next The `next` value, if any.
 */
@Serializable
data class Activity internal constructor(
    val events: List<ProviderFactory>,
    val next: String? = null
)
