package app.chat

import androidx.compose.runtime.MutableState
import app.models.LetterDocument

/** Puts the document's id into the state (DispatchAction kind 6, moved here from the R8-merged class). */
class DocumentIdSetter(val first: Any?, val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (second as MutableState<Any?>).value = (first as LetterDocument).id
        return Unit
    }
}
