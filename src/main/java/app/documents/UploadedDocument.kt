/*
 * Serializable record of an uploaded document's UUID and status, compared and hashed by both
 * fields.
 */
package app.documents

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class UploadedDocument(
    @Contextual val id: UUID,
    @Required val status: String = "kept",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadedDocument) return false

        if (id != other.id) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String = "UploadedDocument(id=$id, status=$status)"
}
