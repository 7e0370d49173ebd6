package app.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * amounts has no default, so decoding a document without it fails, while every other optional
 * field becomes null.
 */
@Serializable(with = LetterDocumentSerializer::class)
data class LetterDocument(
    @Contextual
    val id: UUID,
    val kind: String,
    val status: String,

    val sender: String? = null,
    val letterType: String? = null,
    val letterTypeName: String? = null,
    val topic: String? = null,
    val reference: String? = null,
    val issuedOn: String? = null,
    val deadline: String? = null,
    val deadlineBasis: String? = null,
    val amounts: List<Amount>,
    val language: String? = null,
    val pageCount: Int? = null,
    val mediaKind: String? = null,
    val createdAt: String? = null,

    val fields: Map<String, String>? = null,
    val summaryKey: String? = null,
    val summary: String? = null,
    val summaryNl: String? = null,
    val checkedNote: String? = null,

    val hidden: HiddenData? = null,
    val changes: List<LetterChange>? = null,
) {
    /** The first amount of kind "due", else null. */
    fun findDueAmount(): Amount? = amounts.firstOrNull { it.role == "due" }

    /**
     * The mark whose code equals the value stored under [key] in [fields]; null when there is
     * no such value or no matching mark.
     */
    fun findField(key: String): MarkType? {
        // A null fields map and a missing key both give null.
        val value = fields?.get(key) ?: return null
        // If several marks share a code, the first in MarkType.all wins.
        return MarkType.all.find { it.code == value }
    }
}
