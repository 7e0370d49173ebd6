/*
 * An OcrException for a file that cannot be opened, compared and hashed by its name alone.
 */
package app.documents

class UnsupportedFile(
    val name: String,
) : OcrException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedFile) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "Unsupported(name=$name)"

    /**
     * An empty name gives the generic sentence; otherwise the name is inserted, so "notes.docx"
     * gives "Docuvo cannot open notes.docx."
     */
    override val message: String
        get() = if (name.isEmpty()) {
            "Docuvo cannot open this kind of file. It reads photos and PDFs."
        } else {
            "Docuvo cannot open $name. It reads photos and PDFs."
        }
}
