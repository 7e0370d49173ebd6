package app.onboarding

/**
 * Answers about a child.
 */
data class ChildAnswer(
    val birthMonth: Int?,
    val birthYear: Int,
    val inNetherlands: Boolean,
)
