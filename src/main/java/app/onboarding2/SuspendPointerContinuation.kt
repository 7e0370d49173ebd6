/*
 * Stores the state of a suspended GestureDetection.awaitGesture call between suspensions: the
 * pointer scope, the SelectionObserver, an ObjectRef, the last result and the progress label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.agent.GestureDetection
import app.selection.SelectionObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SuspendPointerContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var scope: AwaitPointerEventScope? = null
    var gesture: SelectionObserver? = null
    var ref: Ref.ObjectRef<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Each resume saves the result, sets the top bit of label and re-enters awaitGesture with null
     * arguments and this object.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return GestureDetection.awaitGesture(null, null, null, null, this)
    }
}
