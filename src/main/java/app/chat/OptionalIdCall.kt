package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.UUID

/** Calls the function held in the state with the optional id (DispatchAction kind 12, moved here from the R8-merged class). */
class OptionalIdCall(val first: Any?, val second: Any?) : () -> Any? {
    /** The optional id in [second], the state holding the callback in [first]. */
    constructor(second: UUID?, first: MutableState<*>) : this(first as Any?, second as Any?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val id = second as UUID?
        val state: State<*> = first as MutableState<*>
        // A null id does nothing. Otherwise the function held in the state is called with
        // the id.
        if (id != null) {
            (state.value as (Any?) -> Any?)(id)
        }
        return Unit
    }
}
