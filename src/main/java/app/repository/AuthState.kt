package app.repository

/** Whether the app shows the onboarding or the signed-in tabs. */
enum class AuthState { ONBOARDING, SIGNED_IN }
