/*
 * Runs one of six resumable coroutine bodies chosen by variant. Each is a small state machine that
 * records its resume point in label and parks values in extra across suspensions. Variant 0 starts
 * a press: it cancels and clears any press still held in the state, then emits a new Press at the
 * packed position and stores it. Variant 1 runs an optional pending listener step and then hands
 * the request to the handler. Variant 2 classifies text with the TextClassifier passed to invoke,
 * and variant 3 waits for a job and then emits a press and its release. Variant 4 passes a
 * StartedTask to r0_2.g with the STARTED state, and variant 5 animates from 0 to a target taken
 * from the controller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scan2

import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.Lifecycle
import app.codec.throwIfFailure
import app.dispatch.DispatchPayload
import app.dispatch.DispatchRequest
import app.dispatch2.AnimationRunner
import app.handlers.RequestHandler
import app.onboarding2.StepListener
import app.onboarding2.TextClassifierTask
import app.repository.AdaptyRepository
import app.scroll.ScrollStepCallback
import app.tasks.StartedTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Coroutine body shared by several tasks; [variant] selects the one that runs.
 */
class FrameStateTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point. Variants 0 and 1 use 0 to 2, variant 3 uses 0 to 3, and the others use 0 and
     * 1. Any other value throws.
     */
    var label: Int = 0
    /**
     * Set by the constructor and never changed. It decides the branch taken in invoke, create and
     * invokeSuspend.
     */
    val variant: Int
    /**
     * Per variant: the press state (0), the handler (1), the classifier task (2), the job (3), a
     * state passed on to StartedTask (4), the controller (5).
     */
    val primary: Any?
    val secondary: Any?
    val packedValue: Long
    /**
     * Per variant: the state or the new press saved across an emit (0), the dispatch payload (1),
     * the TextClassifier given to invoke (2), the pending release (3), the lifecycle owner (4),
     * the value given to invoke (5).
     */
    var extra: Any? = null

    /**
     * Variant 2 constructor. extra is left null here and is filled by create with the classifier
     * passed to invoke.
     */
    constructor(packedValue: Long, completion: Continuation<Any?>?, text: CharSequence, classifierTask: TextClassifierTask) : super(2, completion) {
        variant = 2
        primary = classifierTask
        secondary = text
        this.packedValue = packedValue
    }

    /**
     * The branches differ only in what p1 is cast to: a TextClassifier for variant 2, a w.l2_2 for
     * variant 5 and a CoroutineScope otherwise. Of these values, create keeps p1 only for variants
     * 2 and 5.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as CoroutineScope
                return (create(scope, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val scope = p1 as CoroutineScope
                return (create(scope, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val classifier = p1 as TextClassifier
                return (create(classifier, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val scope = p1 as CoroutineScope
                return (create(scope, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val scope = p1 as CoroutineScope
                return (create(scope, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
            else -> {
                val scrollScope = p1 as w.l2_2
                return (create(scrollScope, p2 as Continuation<*>) as FrameStateTask).invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Builds a fresh instance tied to completion from this instance's fields, so a run never
     * changes the template it came from.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> {
                val pressedInteraction = primary as MutableState<*>
                val interactionSource = secondary as MutableInteractionSource?
                return FrameStateTask(pressedInteraction, packedValue, interactionSource, completion as Continuation<Any?>, 0) as Continuation<Unit>
            }
            1 -> {
                // The variant 1 payload lives in extra, so it is read from there and passed to the
                // constructor explicitly.
                val payload = extra as DispatchPayload
                val handler = primary as RequestHandler
                val request = secondary as DispatchRequest
                return FrameStateTask(payload, packedValue, handler, request, completion as Continuation<Any?>) as Continuation<Unit>
            }
            2 -> {
                val classifierTask = primary as TextClassifierTask
                val text = secondary as CharSequence
                val task = FrameStateTask(packedValue, completion as Continuation<Any?>, text, classifierTask)
                // The classifier is kept in extra because invokeSuspend reads it from there in its
                // first step.
                task.extra = value
                return task as Continuation<Unit>
            }
            3 -> {
                val job = primary as Job
                val interactionSource = secondary as MutableInteractionSource?
                return FrameStateTask(job, packedValue, interactionSource, completion as Continuation<Any?>, 3) as Continuation<Unit>
            }
            4 -> {
                // Likewise, the variant 4 lifecycle owner is read from extra and passed on.
                val owner = extra as androidx.lifecycle.w_2
                val repository = secondary as AdaptyRepository
                val state = primary as MutableState<*>
                return FrameStateTask(owner, packedValue, repository, state, completion as Continuation<Any?>) as Continuation<Unit>
            }
            else -> {
                val controller = primary as w.n2_2
                val previous = secondary as kotlin.jvm.internal.t_2
                val task = FrameStateTask(controller, packedValue, previous, completion as Continuation<Any?>, 5)
                // As in variant 2, the value passed to invoke is kept in extra for the first step.
                task.extra = value
                return task as Continuation<Unit>
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val interactionSource = secondary as MutableInteractionSource?
                val pressedInteraction = primary as MutableState<PressInteraction.Press?>
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                // Label 2: the new press has been emitted, so the press parked in extra is now
                // stored in the state and the run ends.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        val press = extra as PressInteraction.Press
                        throwIfFailure(result)
                        pressedInteraction.value = press
                        return Unit
                    }
                    // Label 1: the cancel of the old press has been emitted. The state parked in
                    // extra is cleared, and the code then falls through to create the new press.
                    val heldState = extra as MutableState<PressInteraction.Press?>
                    throwIfFailure(result)
                    heldState.value = null
                } else {
                    throwIfFailure(result)
                    val oldPress = pressedInteraction.value
                    if (oldPress != null) {
                        // Cancel a press that was never released or cancelled
                        val cancel = PressInteraction.Cancel(oldPress)
                        if (interactionSource != null) {
                            // State and label are saved before emit so that the resume goes to the
                            // label 1 branch.
                            extra = pressedInteraction
                            this.label = 1
                            if (interactionSource.emit(cancel, this) === suspended) {
                                return suspended
                            }
                        }
                        // Also reached with a null source. No cancel is emitted there, but the old
                        // press is still dropped.
                        pressedInteraction.value = null
                    }
                }
                // Offset takes the x and y packed into packedValue, which is the position given by
                // whoever launched this task.
                val newPress = PressInteraction.Press(Offset(packedValue))
                if (interactionSource != null) {
                    // The press is kept in extra because the state is set only after the emit
                    // returns, either here or in the label 2 branch.
                    extra = newPress
                    this.label = 2
                    if (interactionSource.emit(newPress, this) === suspended) {
                        return suspended
                    }
                }
                // Reached when emit did not suspend or the source is null, so the state ends up
                // holding the new press in every path that gets this far.
                pressedInteraction.value = newPress
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Label 2: the handler has finished and the run ends.
                        throwIfFailure(result)
                        return Unit
                    }
                    // Label 1: the listener step has finished, and the code falls through to the
                    // handler.
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    // A null pending listener skips straight to the handler.
                    val pendingListener = (extra as DispatchPayload).pendingListener
                    if (pendingListener != null) {
                        this.label = 1
                        val step = pendingListener.step
                        // Runs the pending listener's body with this task as its continuation
                        if (StepListener(step, this, 0).invokeSuspend(Result.success(Unit)) === suspended) {
                            return suspended
                        }
                    }
                }
                val handler = primary as RequestHandler
                val request = secondary as DispatchRequest
                // Set before the call so that a suspended handle resumes in the label 2 branch.
                this.label = 2
                if (handler.handle(request, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    // The classifier came from invoke through create. The text and the packed
                    // value were captured at construction.
                    val classifier = extra as TextClassifier
                    val classifierTask = primary as TextClassifierTask
                    val text = secondary as CharSequence
                    // On resume, label 1 means only that classify has finished. Its result is not
                    // used.
                    this.label = 1
                    if (TextClassifierTask.classify(classifierTask, text, packedValue, classifier, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val interactionSource = secondary as MutableInteractionSource
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val release: PressInteraction.Release
                // Label 2: the press has been emitted, and the release parked in extra is taken
                // back for the final emit.
                if (label == 2) {
                    release = extra as PressInteraction.Release
                    throwIfFailure(result)
                } else {
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 3) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // Label 3: the release has been emitted and the run ends.
                            throwIfFailure(result)
                            return Unit
                        }
                        // Label 1: the job has finished, and the code falls through to emit the
                        // press.
                        throwIfFailure(result)
                    } else {
                        throwIfFailure(result)
                        val job = primary as Job
                        this.label = 1
                        // Nothing is emitted until the job completes, so both emits come after it.
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                    // Emit a press immediately followed by its release
                    val press = PressInteraction.Press(Offset(packedValue))
                    release = PressInteraction.Release(press)
                    // The release is built up front and parked in extra so it is still at hand
                    // after the press emit suspends.
                    extra = release
                    this.label = 2
                    if (interactionSource.emit(press, this) === suspended) {
                        return suspended
                    }
                }
                // extra is cleared before the last emit because the release is already held in a
                // local.
                extra = null
                this.label = 3
                if (interactionSource.emit(release, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val owner = extra as androidx.lifecycle.w_2
                    val state = Lifecycle.State.STARTED
                    val repository = secondary as AdaptyRepository
                    val heldState = primary as MutableState<*>
                    // StartedTask gets the packed value, the repository and the held state, with
                    // null as its last argument.
                    val task = StartedTask(packedValue, repository, heldState, null)
                    this.label = 1
                    // The owner, the STARTED state and the task are passed to r0_2.g. Label 1
                    // means only that this call has returned.
                    if (androidx.lifecycle.r0_2.g(owner, state, task, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val controller = primary as w.n2_2
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    throwIfFailure(result)
                } else {
                    throwIfFailure(result)
                    val scrollScope = extra as w.l2_2
                    // The animation target is whatever controller.g returns for the packed value.
                    val target = controller.g(packedValue)
                    val previous = secondary as kotlin.jvm.internal.t_2
                    // ScrollStepCallback gets the previous value, the controller and the scroll
                    // scope that came from invoke.
                    val stepCallback = ScrollStepCallback(previous, controller, scrollScope, 9)
                    this.label = 1
                    // Animates from 0.0f to that target. The result of animate is not used.
                    if (AnimationRunner.animate(0.0f, target, null, stepCallback, this, 12) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Variant 4 constructor. The owner is put in extra because primary and secondary hold the
     * state and the repository.
     */
    constructor(owner: androidx.lifecycle.w_2, packedValue: Long, repository: AdaptyRepository, state: MutableState<*>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 4
        extra = owner
        this.packedValue = packedValue
        secondary = repository
        primary = state
    }

    /**
     * General constructor used by create for variants 0, 3 and 5. extra stays null until create or
     * a run sets it.
     */
    constructor(primary: Any?, packedValue: Long, secondary: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.primary = primary
        this.packedValue = packedValue
        this.secondary = secondary
    }

    /**
     * Variant 1 constructor. The payload goes into extra, the handler into primary and the request
     * into secondary.
     */
    constructor(payload: DispatchPayload, packedValue: Long, handler: RequestHandler, request: DispatchRequest, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 1
        extra = payload
        this.packedValue = packedValue
        primary = handler
        secondary = request
    }
}
