/*
 * Bundles one language's chat strings and notice texts, serialized through ChatCopySerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = ChatCopySerializer::class)
data class ChatCopy(
    val language: String,
    val chat: Map<String, String>,
    val refusals: Map<String, Refusal>,
    val aiNotice: AINotice,
    val notCovered: NotCovered,
    val handOff: HandOff
) {
    /**
     * A missing key yields an empty string rather than null.
     */
    fun getOrEmpty(key: String): String = chat[key] ?: ""
}
