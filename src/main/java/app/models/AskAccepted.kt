/*
 * Acknowledges an accepted question with message_id and question_id UUIDs, each read and written
 * through UuidSerializer.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AskAccepted(
    @SerialName("message_id") val messageId: @Serializable(with = UuidSerializer::class) UUID,
    @SerialName("question_id") val questionId: @Serializable(with = UuidSerializer::class) UUID,
)
