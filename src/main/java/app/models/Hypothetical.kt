/*
 * Names a subject, a key and a precision, coded by HypotheticalSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = HypotheticalSerializer::class)
data class Hypothetical(val subjectRef: String, val key: String, val precision: String)
