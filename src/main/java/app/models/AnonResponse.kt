/*
 * Serializable response holding a token plus user and case UUIDs, encoded by
 * AnonResponseSerializer, with UUIDs handled by UuidSerializer.
 */
@file:UseSerializers(UuidSerializer::class)

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable(with = AnonResponseSerializer::class)
data class AnonResponse(
    val token: String,
    val userId: UUID,
    val caseId: UUID
)
