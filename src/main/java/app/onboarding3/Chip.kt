package app.onboarding3

import model.OnboardingAnswer

/**
 * A selectable chip that pairs an answer with its title, id and symbol name.
 */
data class Chip(
    val answer: OnboardingAnswer,
    val title: String,
    val id: String,
    val symbol: String,
)
