/*
 * Serializable notice: title, intro, a list of RetentionItem entries, and an after string.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class RetentionNotice(
    val title: String,
    val intro: String,
    val items: List<RetentionItem>,
    val after: String
)
