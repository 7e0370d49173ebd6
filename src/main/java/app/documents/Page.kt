/*
 * Holds a page's bitmap with its report and recognised text; equality and hash cover all three
 * fields.
 */
package app.documents

import android.graphics.Bitmap

class Page(
    val image: Bitmap,
    val report: Report,
    val text: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        // Bitmap does not override equals (pixel comparison is sameAs), so two pages are equal
        // only when they share the same bitmap object.
        if (image != other.image) return false
        if (report != other.report) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + report.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String = "Page(image=$image, report=$report, text=$text)"
}
