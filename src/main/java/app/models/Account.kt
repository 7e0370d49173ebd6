/*
 * Account data encoded by AccountSerializer; reminderWindow and apnsTokenClearedAt default to
 * null, and the instant is encoded with InstantSerializer.
 */
package app.models

import app.network.InstantSerializer
import kotlinx.serialization.Serializable
import java.time.Instant

@Serializable(with = AccountSerializer::class)
data class Account(
    val state: String,
    val providers: List<String>,
    val reminderWindow: ReminderWindow? = null,
    @Serializable(with = InstantSerializer::class) val apnsTokenClearedAt: Instant? = null,
)
