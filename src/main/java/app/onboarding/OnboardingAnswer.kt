package app.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One answer of the onboarding, sent on its own: the question's key and the chosen value. */
@Serializable
@SerialName("nl.adapty.kit.onboarding.OnboardingAnswer")
data class OnboardingAnswer(val key: String, val value: String)
