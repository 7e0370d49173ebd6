package app.models

import kotlinx.serialization.Serializable

/** The consent categories with their current state. */
@Serializable
data class ConsentStates(val categories: List<ConsentState>) {
	/**
	 * Recomputed on every read, and repeated category names collapse into one set entry.
	 */
	val grantedCategories: Set<String> get() = categories.filter { it.granted }.map { it.category }.toSet()
}
