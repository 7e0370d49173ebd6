package app.models

/**
 * Both text and next are required, non-null strings with no defaults.
 */
data class Refusal(
    val text: String,
    val next: String
) {
    companion object
}
