/*
 * Serializable fact with UUID id and subjectId, a key, an optional JSON value, a precision and a
 * source, encoded by FactSerializer; rangeStart and rangeEnd use Version imported as CivilDate.
 */
@file:UseSerializers(UuidSerializer::class)

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import app.models.Version as CivilDate

@Serializable(with = FactSerializer::class)
data class Fact(
    val id: UUID,
    val key: String,
    val value: JsonValue? = null,
    val precision: FactPrecision,
    val rangeStart: CivilDate? = null,
    val rangeEnd: CivilDate? = null,
    val source: String,
    val subjectId: UUID
)
