/*
 * Carries a failure message as a processing result, printed as Failed(message=...).
 */
package app.documents

data class FailedResult(val message: String) : ProcessingResult {
    override fun toString(): String = "Failed(message=$message)"
}
