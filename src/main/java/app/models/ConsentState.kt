package app.models

import kotlinx.serialization.Serializable

/** A consent grant or revocation for one category. */
@Serializable(with = ConsentStateSerializer::class)
data class ConsentState(
    val category: String,
    val granted: Boolean,
    val textVersion: Int? = null,
    val at: String? = null,
)
