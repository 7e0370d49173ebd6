package app.documents

/**
 * In both variants the function runs exactly once per run() call.
 */
class ScopedSuspendAction(
    private val variant: Int,
    private val function: suspend () -> Any?,
) {
    // Variant 0 hands back the function's result; any other variant discards it.
    suspend fun run(): Any? {
        return when (variant) {
            0 -> function()
            else -> {
                function()
                Unit
            }
        }
    }
}
