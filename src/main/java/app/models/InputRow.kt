/*
 * Row model with required role and label; fact, personId and name default to null.
 * InputRowSerializer encodes it.
 */
package app.models

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = InputRowSerializer::class)
data class InputRow(
    val fact: Fact? = null,
    val role: String,
    val label: String,
    val personId: UUID? = null,
    val name: String? = null
) {
    companion object {
    }
}
