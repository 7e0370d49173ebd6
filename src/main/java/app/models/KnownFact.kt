/*
 * Serializable fact model where id, key, precision, source and subject are required, value and
 * sentence default to null, and KnownFactSerializer does the encoding.
 */
package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = KnownFactSerializer::class)
data class KnownFact(
    val id: UUID,
    val key: String,
    val value: JsonValue? = null,
    val precision: String,
    val source: String,
    val subject: FactSubject,
    val sentence: String? = null
) {
    companion object
}
