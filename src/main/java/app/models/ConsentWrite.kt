/*
 * Holds a consent choice for one category and text version, serialized through
 * ConsentWriteSerializer; deleteExisting defaults to null.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = ConsentWriteSerializer::class)
data class ConsentWrite(
    val category: String,
    val granted: Boolean,
    val textVersion: Int,
    val deleteExisting: Boolean? = null,
)
