/*
 * Handles one press gesture as a three-argument suspend lambda. invoke makes a fresh copy holding
 * the press scope and position and starts it. The first step launches a FrameStateTask in the
 * captured scope to record the press at that position, then suspends in tryAwaitRelease. When that
 * returns, its boolean is passed to a launched BitmapLoadTask, which turns the stored press into a
 * release or a cancel. Both launches share pressedInteraction and interactionSource, and neither
 * is awaited here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scan2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.codec.throwIfFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Press handler: reports the press, waits for the pointer to go up and then reports release or cancel.
 */
class ScrollSyncCollector(
    val scope: CoroutineScope,
    val pressedInteraction: MutableState<*>,
    val interactionSource: MutableInteractionSource?,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 while waiting for the release. Other values throw.
     */
    var label: Int = 0
    var pressScope: PressGestureScope? = null
    /**
     * Packed Offset of the press, set by invoke.
     */
    var pressPosition: Long = 0L

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val pressScope = p1 as PressGestureScope
        val position = (p2 as Offset).packedValue
        val completion = p3 as Continuation<Any?>
        val task = ScrollSyncCollector(scope, pressedInteraction, interactionSource, completion)
        task.pressScope = pressScope
        task.pressPosition = position
        return task.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val scope = this.scope
        var outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throwIfFailure(result)
            // On resume, the boolean from tryAwaitRelease arrives as the success value of result.
            outcome = result.getOrNull()
        } else {
            throwIfFailure(result)
            val pressScope = this.pressScope
            val position = pressPosition
            scope.launch(block = FrameStateTask(pressedInteraction, position, interactionSource, null, 0) as suspend CoroutineScope.() -> Unit)
            this.label = 1
            // pressScope must have been set by invoke. A run on an instance made any other way
            // fails here.
            outcome = pressScope!!.tryAwaitRelease(this)
            if (outcome === suspended) {
                return suspended
            }
        }
        // tryAwaitRelease gives true when the pointer went up and false when the gesture was
        // cancelled.
        val released = outcome as Boolean
        scope.launch(block = BitmapLoadTask(pressedInteraction, released, interactionSource, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
