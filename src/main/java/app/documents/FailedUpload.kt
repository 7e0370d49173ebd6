/*
 * An OcrException that carries a failure reason; equality and hash use the reason alone.
 */
package app.documents

class FailedUpload(
    val reason: String,
) : OcrException() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedUpload) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "Failed(reason=$reason)"

    /**
     * An empty reason falls back to the default retry sentence; any other reason is shown exactly
     * as given.
     */
    override val message: String
        get() = reason.ifEmpty {
            "The file did not upload. Remove it and try again."
        }
}
