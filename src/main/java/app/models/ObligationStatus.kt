package app.models

/** How sure a due date is. */
enum class ObligationStatus {
    CHECKED,
    ESTIMATED,
    NEEDS_REVIEW,
}
