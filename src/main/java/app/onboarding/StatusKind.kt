package app.onboarding

/** Tone of an onboarding status label: information, a warning, or something done. */
enum class StatusKind {
    Info,
    Warning,
    Success,
}
