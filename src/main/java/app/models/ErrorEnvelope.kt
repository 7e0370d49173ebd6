package app.models

/**
 * Holds exactly one ErrorEnvelope.Body, under the property error.
 */
@kotlinx.serialization.Serializable(with = ErrorEnvelopeSerializer::class)
data class ErrorEnvelope(
    val error: Body
) {
    /** The body under "error": {"code": ..., "message": ...} (ErrorEnvelopeBodySerializer). */
    @kotlinx.serialization.Serializable(with = ErrorEnvelopeBodySerializer::class)
    data class Body(val code: String, val message: String)

    companion object {
    }
}
