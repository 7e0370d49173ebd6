/*
 * Stores the state of a suspended GestureDetection.awaitTimedGesture call between suspensions: the
 * pointer scope, the DragObserver, a LongRef, a start time and the progress label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.agent.GestureDetection
import app.text.DragObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class TimedWaitContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var scope: AwaitPointerEventScope? = null
    var state: DragObserver? = null
    var ref: Ref.LongRef? = null
    var startTime: Long = 0L
    var event: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Each resume saves the incoming result, sets the top bit of label and re-enters
     * awaitTimedGesture with placeholder arguments and this object.
     */
    override fun invokeSuspend(event: Result<Any?>): Any? {
        this.event = event
        label = label or Int.MIN_VALUE
        return GestureDetection.awaitTimedGesture(null, null, null, 0, this)
    }
}
