/*
 * Wraps the list of export jobs under the JSON key exports.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportList(@SerialName("exports") val exports: List<ExportJob>)
