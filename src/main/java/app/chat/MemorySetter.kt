package app.chat

import androidx.compose.runtime.MutableState
import app.models.Memory

/** Puts the memory into the state (DispatchAction kind 2, moved here from the R8-merged class). */
class MemorySetter(val first: Any?, val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (second as MutableState<Any?>).value = first as Memory?
        return Unit
    }
}
