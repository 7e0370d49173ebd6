/*
 * Non-serializable holder of a status mark, optional date and previously text.
 */
package app.models

data class DateLine(
    val mark: ObligationStatus,
    val date: Version?,
    val previously: String?,
)
