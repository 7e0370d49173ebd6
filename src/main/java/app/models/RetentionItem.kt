/*
 * Serializable key and text pair with an empty companion declared.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class RetentionItem (
	val key: String,
	val text: String,
) {
	companion object;
}
