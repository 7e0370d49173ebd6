package app.kit.model

/** The value a field of a change sheet is checked against: a date, a month and year, or text. */
sealed interface ValidationContext
