/*
 * Serializable message part made of a UUID, a kind and optional text, citation or letter quote,
 * written by MessagePartSerializer.
 */
package app.models

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = MessagePartSerializer::class)
data class MessagePart(
    val id: UUID,
    val kind: String,
    val text: String? = null,
    val citation: Citation? = null,
    val letterQuote: String? = null,
    val quoteDocumentId: UUID? = null
)
