/*
 * One recognised word with an optional corner quadrilateral, compared and hashed by text and quad.
 */
package app.documents

class OcrWord(
    val text: String,
    val quad: List<PointD>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrWord) return false

        if (text != other.text) return false
        if (quad != other.quad) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null quad adds 0, so two words with the same text and no quad are equal and hash
        // alike.
        result = 31 * result + (quad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "OcrWord(text=$text, quad=$quad)"
}
