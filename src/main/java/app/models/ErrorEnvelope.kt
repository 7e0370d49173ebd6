package app.models

/**
 * Holds exactly one ErrorEnvelopeBody, under the property error.
 */
data class ErrorEnvelope(
    val error: ErrorEnvelopeBody
) {
    companion object {
    }
}
