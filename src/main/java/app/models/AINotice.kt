/*
 * Serializable model holding a title, a list of point strings and accept text.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class AINotice(
    val title: String,
    val points: List<String>,
    val accept: String,
) {
    companion object {
    }
}
