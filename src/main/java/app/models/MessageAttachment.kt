/*
 * A serializable attachment record with a required document_id UUID; page_count and created_at
 * default to null, so input may omit them.
 */
package app.models

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.UuidSerializer

@Serializable
data class MessageAttachment(
    @SerialName("document_id") @Serializable(with = UuidSerializer::class) val documentId: UUID,
    @SerialName("page_count") val pageCount: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
