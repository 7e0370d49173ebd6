/*
 * Runs three suspendable UI jobs through one resumable state machine selected by `variant`:
 * collecting a state host's snapshot flow after an initial update, refreshing the case screen, and
 * showing a tooltip under a timeout before dismissing it. `invoke` rebuilds a fresh instance from
 * the three stored inputs and starts it at label 0. In both `invoke` and `invokeSuspend`, any
 * variant other than 0 and 2 runs the tooltip body.
 */
package app.ui

import continuation.Continuation
import coroutines.SuspendLambda
import dispatch.CoroutineUtils
import dispatch.TimeoutCoroutine
import functions.ArgAction
import functions.TriAction
import nonnull.CoroutineSingletons
import material.TooltipHandle
import mutation.MutationPriority
import app.codec.ExceptionsKt
import screens.CaseScreenKt
import screens.ScreenModel
import state.StateValue
import tooltips.TooltipTask
import viewmodel.MainViewModel
import work.ShowRequest

/**
 * One suspend lambda serves five different bodies, selected by the variant (1 and 3, page stitching and
 * the first readable file, are app/documents/PageStitching.kt). The first field
 * doubles as storage that must survive a suspension.
 */
class StitchCoroutine : SuspendLambda, ArgAction {
    /**
     * Resume point. It is 0 on first entry and is set before each suspending call.
     */
    @JvmField
    var label = 0

    @JvmField
    val variant: Int

    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, continuation: Continuation?, variant: Int) : super(1, continuation) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Each call starts a new instance, so label state is not shared between runs.
     */
    override fun invoke(o: Any?): Any? {
        val continuation = o as Continuation?
        return when (variant) {
            0 -> StitchCoroutine(first as StateHost?, second, third as TriAction?, continuation, 0).invokeSuspend(app.core.Unit.INSTANCE)
            2 -> StitchCoroutine(first as ScreenModel?, second as MainViewModel?, third as StateValue?, continuation, 2).invokeSuspend(app.core.Unit.INSTANCE)
            else -> StitchCoroutine(first as TooltipHandle?, second as ShowRequest?, third as MutationPriority?, continuation, 4).invokeSuspend(app.core.Unit.INSTANCE)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val unit = app.core.Unit.INSTANCE
        return when (variant) {
            0 -> {
                val host = first as StateHost?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        // The host is updated with second before its snapshot flow is collected.
                        host!!.update(second)
                        val snapshot = StateSnapshot(host, 4)
                        val task = CollectTask(third as TriAction?, host, null, 3)
                        label = 1
                        // Suspends until collection of the host's snapshot flow ends, and only
                        // then does the body finish with Unit.
                        if (SnapshotFlowsKt.collect(snapshot, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        val model = first as ScreenModel?
                        val viewModel = second as MainViewModel?
                        val state = third as StateValue?
                        label = 1
                        // refresh receives the screen model, view model and state value, and the
                        // body finishes with Unit once it returns.
                        if (CaseScreenKt.refresh(model, viewModel, state, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            else -> {
                val priority = third as MutationPriority?
                val request = second as ShowRequest?
                val tooltip = first as TooltipHandle?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        try {
                            // The TooltipTask is built from the request and run under a
                            // TimeoutCoroutine that resumes this instance.
                            val task = TooltipTask(request, null, 19)
                            // The resume arrives with label 2, and the 1, 2 branch accepts either
                            // value.
                            label = 2
                            // Gives up after 1.5 seconds
                            if (CoroutineUtils.runWithTimeout(TimeoutCoroutine(1500L, this), task) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1, 2 -> try {
                        ExceptionsKt.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after the wait whether it finished or failed. The tooltip is dismissed
                // unless the priority is PreventUserInput, then any held failure is rethrown.
                if (priority != MutationPriority.PreventUserInput) {
                    tooltip!!.dismiss()
                }
                if (failure != null) {
                    throw failure
                }
                unit
            }
        }
    }
}
