package app.models

import kotlinx.serialization.Serializable

/** An amount found in a letter (LetterDocument.Amount): its role, the text span and the value in cents. */
@Serializable(with = AmountSerializer::class)
data class Amount(
    val role: String,
    val span: String? = null,
    val cents: Int? = null,
)
