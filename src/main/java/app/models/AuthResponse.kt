/*
 * Carries a sign-in result: a token, the user and case UUIDs, and a linked flag, all coded by
 * AuthResponseSerializer.
 */
package app.models

import app.network.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = AuthResponseSerializer::class)
data class AuthResponse(val token: String, @Serializable(with = UuidSerializer::class) val userId: UUID, @Serializable(with = UuidSerializer::class) val caseId: UUID, val linked: Boolean)
