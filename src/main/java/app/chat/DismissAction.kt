/*
 * A zero-argument callable that resets or checks visibleState and then runs the callback, with
 * variant choosing how. Every variant except 5 needs a non-null callback.
 */
package app.chat

import androidx.compose.runtime.MutableState

internal class DismissAction(private val callback: (() -> Unit)?, private val visibleState: MutableState<Any?>, val variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit = when (variant) {
        0 ->     run {
            visibleState.value = false
            callback!!.invoke()
        }
        1, 2, 3, 4 ->     run {
            setExpandedState(visibleState as MutableState<Boolean>, false)
            callback!!.invoke()
        }
        5 ->     run {
            visibleState.value = false
            callback?.invoke()
        }
        6 ->     run {
            val value = visibleState.value
            if (value == "The document camera is still being set up on this phone. Try again in a moment.") visibleState.value = null
            callback!!.invoke()
        }
        else ->     run {
            // The fallback runs the callback only while the state holds false; the state must be a
            // Boolean for this cast.
            if (!(visibleState.value as Boolean)) callback!!.invoke()
        }
    }
}
