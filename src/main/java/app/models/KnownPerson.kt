/*
 * Describes a known person by id, relation, position and in_netherlands, with optional birth
 * month, year and precision that default to null; its wire form is handled by
 * KnownPersonSerializer.
 */
package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = KnownPersonSerializer::class)
data class KnownPerson(
    @Serializable(with = UuidSerializer::class) val id: UUID,
    val relation: String,
    val position: Int,
    @SerialName("in_netherlands") val inNetherlands: Boolean,
    @SerialName("birth_month") val birthMonth: Int? = null,
    @SerialName("birth_year") val birthYear: Int? = null,
    @SerialName("birth_precision") val birthPrecision: String? = null,
)
