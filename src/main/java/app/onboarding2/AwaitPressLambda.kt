/*
 * Waits inside a pointer-input scope for one step of a press, with kind choosing which step. Kind
 * 0 follows a pressed pointer until it passes touch slop, lifts or is cancelled, and reports Drag,
 * Up or Cancel. Kind 1 waits for the next press that starts at least 40 ms after a given release
 * and returns its change.
 */
package app.onboarding2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import app.layout.SlopCallback
import kotlin.jvm.internal.Ref

internal class AwaitPressLambda private constructor(
    private val kind: Int,
    private val pointerId: Long,
    private val label: Any?,
) {
    /**
     * Kind 0: the LongRef goes to SlopCallback and is read back after the slop wait to decide
     * whether a drag happened.
     */
    constructor(pointerId: Long, label: Ref.LongRef) : this(0, pointerId, label)

    constructor(firstUp: PointerInputChange) : this(1, 0L, firstUp)

    suspend fun AwaitPointerEventScope.await(): Any? =
        when (kind) {
            0 -> {
                val dragOffset = label as Ref.LongRef
                val event = awaitTouchSlopOrCancellation(PointerId(pointerId), SlopCallback(20, dragOffset))
                // a drag needs an event and a specified (non-NaN) offset
                if (event != null && (dragOffset.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    PressState.Drag
                } else {
                    // When no drag is found, only the first change of the current event is
                    // checked. Consuming the up stops later handlers from acting on the same
                    // release.
                    val current = currentEvent.changes.first()
                    if (current.changedToUp()) {
                        current.consume()
                        PressState.Up
                    } else {
                        PressState.Cancel
                    }
                }
            }
            else -> {
                val baseline = (label as PointerInputChange).uptimeMillis
                viewConfiguration
                // Example: a release at 1000 ms gives deadline 1040, so a down at 1020 is skipped
                // and a down at 1045 is returned.
                val deadline = baseline + 40L
                var event: PointerInputChange
                // ignore presses that come earlier than the deadline
                do {
                    event = awaitFirstDown()
                } while (event.uptimeMillis < deadline)
                event
            }
        }
}
