package app.chat

import app.models.KnownFact

/** Calls the callback with the known fact (DispatchAction kind 16, moved here from the R8-merged class). */
class KnownFactCallback(val first: Any?, val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (first as (Any?) -> Any?)(second as KnownFact)
        return Unit
    }
}
