package app.documents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultHandlerAction(
    private val variant: Int,
    private val block: suspend (Any?) -> Unit,
) {
    // Variant 0 delivers the argument to the block on the main thread.
    suspend fun run(argument: Any?): Any {
        when (variant) {
            // Other variants call the block on whatever dispatcher the caller is using.
            0 -> withContext(Dispatchers.Main) { block(argument) }
            else -> block(argument)
        }
        return Unit
    }
}
