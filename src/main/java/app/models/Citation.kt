package app.models

import kotlinx.serialization.Serializable

/**
 * A source quoted in an assistant answer (MessagePart.citation). Wire form, CitationSerializer:
 * {"quote": ..., "url"?, "title"?, "language"?, "checked"?}.
 */
@Serializable(with = CitationSerializer::class)
data class Citation(
    val quote: String,
    val url: String? = null,
    val title: String? = null,
    val language: String? = null,
    val checked: String? = null,
) {
    /** The chat's citation card reads the quote as text, the title as source and the url as link. */
    val text: String get() = quote
    val source: String? get() = title
    val link: String? get() = url
}
