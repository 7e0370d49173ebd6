/*
 * An OcrException for a declined document category; equality and hash use only the category, and
 * the message turns the category into a sentence for the user.
 */
package app.documents

class DocumentNotAllowed(
    val category: String,
) : OcrException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentNotAllowed) return false

        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int = category.hashCode()

    override fun toString(): String = "Declined(category=$category)"

    /**
     * An empty category gives the generic sentence, "health" and "asylum" get their own wording,
     * and any other value is inserted as is, so "tax" gives "...documents about tax."
     */
    override val message: String
        get() = when (category) {
            "" -> "You have not allowed Docuvo to read documents like this one."
            "health" -> "You have not allowed Docuvo to read documents about health and care."
            "asylum" -> "You have not allowed Docuvo to read documents about asylum and protection."
            else -> "You have not allowed Docuvo to read documents about $category."
        }
}
