package app.models

import app.network.InstantSerializer
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * reminderWindow and apnsTokenClearedAt default to null, so payloads that omit them still decode.
 */
@Serializable
data class Account(
    val state: String,
    val providers: List<ProviderReadDTO>,
    val reminderWindow: ReminderWindow? = null,
    @Serializable(with = InstantSerializer::class) val apnsTokenClearedAt: Instant? = null,
)
