package app.agent.ui

/**
 * Sends one fixed value to the callback, chosen by kind (AnalyticsEventLambda kinds 0 to 14, moved here
 * from the R8-merged class, its switch written as a table): routes for kinds 0 to 4, flags, "start"
 * (11) and "end" (12).
 */
class FixedValueAction(private val callback: (Any?) -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 14 each send one fixed value. Several kinds send the same Boolean, so the value
        // alone does not identify the kind.
        callback(VALUES[kind])
        return Unit
    }

    private companion object {
        val VALUES = arrayOf<Any>("me/memory", "me/reminders", "me/knows", "ask/privacy", "ask/hand-off",
            false, true, false, true, true, false, "start", "end", true, false)
    }
}
