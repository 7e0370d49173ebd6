/*
 * One recognised line of text with an optional corner quadrilateral and its words, compared and
 * hashed by all three.
 */
package app.documents

class OcrLine(
    val text: String,
    val quad: List<PointD>?,
    val words: List<OcrWord>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcrLine) return false

        if (text != other.text) return false
        if (quad != other.quad) return false
        if (words != other.words) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null quad adds 0. The words list counts in order, so the same words in another order
        // make a different line.
        result = 31 * result + (quad?.hashCode() ?: 0)
        result = 31 * result + words.hashCode()
        return result
    }

    override fun toString(): String = "OcrLine(text=$text, quad=$quad, words=$words)"
}
