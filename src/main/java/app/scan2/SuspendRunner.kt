// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scan2

import app.measure.ContentLambda2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block over a pointer scope and a [GestureObserver]. [variant] selects the gesture
 * handling that runs; [label] is the suspension point.
 */
class SuspendRunner(
    val owner: o2.z_2,
    val holder: GestureObserver,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the first step; set to 1 before the gesture call so that a resume after suspension
     * takes the second branch. Any other value reaches the exception in invokeSuspend.
     */
    var label = 0

    /**
     * All three branches do the same thing: create a fresh runner with the same variant and run
     * its first step with a successful Unit result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        when (variant) {
            0 -> (create(scope, continuation) as SuspendRunner).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as SuspendRunner).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as SuspendRunner).invokeSuspend(Result.success(Unit))
        }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (variant) {
            0 -> SuspendRunner(owner, holder, completion as Continuation<Any?>, 0)
            1 -> SuspendRunner(owner, holder, completion as Continuation<Any?>, 1)
            else -> SuspendRunner(owner, holder, completion as Continuation<Any?>, 2)
        }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // Variant 1 runs the observer gesture block, and variant 2 the drag call with
                // start, stop and content callbacks. Variant 0 and every other value run the scope
                // block.
                val outcome = when (variant) {
                    1 -> w.y2_2.f(owner, ObserverGestureBlock(holder, null, 0), this)
                    2 -> w.e0_2.d(
                        owner,
                        DragStartCallback(holder, 0),
                        DragStopCallback(holder, 0),
                        DragStopCallback(holder, 1),
                        ContentLambda2(11, holder),
                        this,
                    )
                    else -> zb.w_2.e(ObserverScopeBlock(owner, holder, null, 0), this)
                }
                // When the call suspends, the marker is returned and the completion resumes later
                // through the second branch.
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // A failure from the suspended call is rethrown here; success ends with Unit.
                result.getOrThrow()
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
