package app.chat

import java.util.UUID

/** Calls the callback with the id (DispatchAction kind 0, moved here from the R8-merged class). */
class UuidCallback(val first: Any?, val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (first as (Any?) -> Any?)(second as UUID)
        return Unit
    }
}
