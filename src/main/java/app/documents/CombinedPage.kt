/*
 * Holds one page's image, report, text and page count as a single value whose equality and hash
 * cover all four fields, so two instances built from equal parts compare equal and hash alike.
 */
package app.documents

class CombinedPage(
    val image: Any?,
    val report: Report,
    val text: String,
    val pageCount: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedPage) return false

        if (image != other.image) return false
        if (report != other.report) return false
        if (text != other.text) return false
        if (pageCount != other.pageCount) return false

        return true
    }

    override fun hashCode(): Int {
        // A null image adds 0, so the hash stays defined when there is no image; each later field
        // is folded in by multiplying by 31 and adding.
        var result = image?.hashCode() ?: 0
        result = 31 * result + report.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + pageCount.hashCode()
        return result
    }

    override fun toString(): String =
        "Combined(image=$image, report=$report, text=$text, pageCount=$pageCount)"
}
