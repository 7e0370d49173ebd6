/*
 * Serializable pair of required strings, text and next, encoded by ChatCopyRefusalSerializer.
 */
package app.models

@kotlinx.serialization.Serializable(with = ChatCopyRefusalSerializer::class)
data class Refusal(
    val text: String,
    val next: String
) {
    companion object
}
