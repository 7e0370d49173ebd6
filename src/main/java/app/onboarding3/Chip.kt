package app.onboarding3

import app.onboarding.AnswerType as OnboardingAnswer

/**
 * A selectable chip that pairs an answer with its title, id and symbol name (the preset rows of
 * ArrivalScreen: the arrival answer, its title, key and symbol).
 */
data class Chip(
    val answer: OnboardingAnswer,
    val title: String,
    val id: String,
    val symbol: String,
)
