/*
 * Wraps a plain string as a ValidationContext value.
 */
package app.kit.model

data class Text(
    val text: String,
) : ValidationContext
