/*
 * Serializable person record with UUID id, relation, position and a Netherlands flag, plus
 * optional birth month, year and precision; encoded by PersonSerializer.
 */
@file:UseSerializers(UuidSerializer::class)

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

@Serializable(with = PersonSerializer::class)
data class Person(
    val id: UUID,
    val relation: String,
    val position: Int,
    val inNetherlands: Boolean,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
    val birthPrecision: String? = null
)
