/*
 * Wraps one text string and is serialized by the plugin-generated serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class Transcript(val text: String)
