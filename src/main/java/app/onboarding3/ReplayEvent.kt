package app.onboarding3

/** The onboarding replay's events, as NavEventSwitchMap (javac's switch map over them) names them. */
enum class ReplayEvent { END_REPLAY }
