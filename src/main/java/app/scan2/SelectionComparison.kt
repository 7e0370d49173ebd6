/*
 * Reports whether a SelectionHolder's selection equals the selection of the wrapper in its current
 * text state. Kinds 0 and 1 return false for a null holder and otherwise hand off to kind 2, which
 * does the comparison.
 */
package app.scan2

import app.text.SelectionState
import app.text.TextState
import app.text.TextWrapper

class SelectionComparison(
    val state: SelectionHolder?,
    val kind: Int
) : Function0<Any> {

    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val holder = state
                return if (holder != null) (SelectionComparison(holder, 2).invoke() as Boolean) else false
            }
            1 -> {
                val holder = state
                return if (holder != null) (SelectionComparison(holder, 2).invoke() as Boolean) else false
            }
            else -> {
                // Kind 2 requires a non-null holder. The other kinds check for null before handing
                // off.
                val holder = state!!
                val selection: SelectionState = holder.selection
                val textState: TextState? = holder.textState.value as TextState?
                if (textState != null) {
                    val wrapper: TextWrapper? = textState.wrapper
                    if (wrapper != null) {
                        return selection == wrapper.selection
                    }
                }

                // Without a text state or a wrapper, the answer is true only when the selection
                // itself is null.
                return selection == null
            }
        }
    }
}
