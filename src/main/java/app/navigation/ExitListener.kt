package app.navigation

/** Told when the onboarding flow reaches a step it skips and so ends. */
fun interface ExitListener {
    fun onExit()
}
