package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import continuation.Continuation
import coroutines.SuspendLambda
import decoding.DecodeTask
import dispatch.CoroutineUtils
import dispatch.TimeoutCoroutine
import functions.ArgAction
import functions.TriAction
import imaging.PageProcessor
import imaging.StitchReference
import imaging.StitchResult
import imaging.Stitcher
import nonnull.CoroutineSingletons
import app.letter.LetterComposablesKt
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
 * One suspend lambda serves five different bodies, selected by the variant. The first field
 * doubles as storage that must survive a suspension.
 */
class StitchCoroutine : SuspendLambda, ArgAction {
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
     * This constructor leaves first null. Variants 1 and 3 fill it before their first suspension.
     */
    constructor(list: List<*>?, third: Any?, continuation: Continuation?, variant: Int) : super(1, continuation) {
        this.variant = variant
        second = list
        this.third = third
    }

    override fun invoke(o: Any?): Any? {
        val continuation = o as Continuation?
        return when (variant) {
            0 -> StitchCoroutine(first as StateHost?, second, third as TriAction?, continuation, 0).invokeSuspend(app.core.Unit.INSTANCE)
            1 -> StitchCoroutine(second as ArrayList<*>?, third as Set<*>?, continuation, 1).invokeSuspend(app.core.Unit.INSTANCE)
            2 -> StitchCoroutine(first as ScreenModel?, second as MainViewModel?, third as StateValue?, continuation, 2).invokeSuspend(app.core.Unit.INSTANCE)
            3 -> StitchCoroutine(second as List<*>?, third as Context?, continuation, 3).invokeSuspend(app.core.Unit.INSTANCE)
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
                        // The host is updated before its snapshot is taken, so the collection
                        // starts from the new value.
                        host!!.update(second)
                        val snapshot = StateSnapshot(host, 4)
                        val task = CollectTask(third as TriAction?, host, null, 3)
                        label = 1
                        if (SnapshotFlowsKt.collect(snapshot, task, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val bitmaps: ArrayList<Any?>
                var outcome: Any? = null
                var error: Throwable? = null
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        // Page bitmaps produced during stitching are gathered here so they can be
                        // recycled afterwards.
                        bitmaps = ArrayList()
                        try {
                            val stitcher = PageProcessor.STITCHER
                            val pages = second as ArrayList<*>?
                            val formats = third as Set<*>?
                            val collector = CollectTask(bitmaps, null, 5)
                            val reference = StitchReference(1, Stitcher.INSTANCE, Stitcher::class.java, "stitch",
                                    "stitch(Ljava/util/List;)Landroid/graphics/Bitmap;", 0, 0)
                            // The list is kept in a field because the label 1 branch needs it
                            // after resuming.
                            first = bitmaps
                            label = 1
                            outcome = stitcher.stitch(pages, formats, collector, reference, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    1 -> {
                        bitmaps = first as ArrayList<Any?>
                        try {
                            ExceptionsKt.throwOnFailure(o)
                            outcome = o
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var stitched: StitchResult? = null
                if (error == null) {
                    try {
                        stitched = outcome as StitchResult?
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // The collected page bitmaps are released whether or not stitching succeeded
                for (index in 0 until bitmaps.size) {
                    (bitmaps[index] as Bitmap).recycle()
                }
                // A failure is rethrown only after the page bitmaps have been recycled.
                if (error != null) {
                    throw error
                }
                stitched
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
                        if (CaseScreenKt.refresh(model, viewModel, state, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val iterator: Iterator<*>
                var bitmap: Bitmap?
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        // An empty list yields null without decoding anything.
                        iterator = (second as List<*>).iterator()
                        bitmap = null
                    }
                    1 -> {
                        iterator = first as Iterator<*>
                        ExceptionsKt.throwOnFailure(o)
                        // On resume, o holds the decode result for the previous file. A non-null
                        // result ends the search. A null result continues with the remaining
                        // files.
                        bitmap = o as Bitmap?
                        if (bitmap != null) {
                            return bitmap
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Tries each file in turn until one of them decodes
                while (iterator.hasNext()) {
                    val uri = iterator.next() as Uri?
                    val task = DecodeTask(1, third as Context?, uri, null)
                    // The iterator is kept in a field so the search can continue from the next
                    // file after resuming.
                    first = iterator
                    label = 1
                    // Decoding runs on the IO path. A null result means this file could not be
                    // used.
                    val decoded = LetterComposablesKt.runIo(task, this)
                    if (decoded === suspended) {
                        return suspended
                    }
                    bitmap = decoded as Bitmap?
                    if (bitmap != null) {
                        break
                    }
                }
                bitmap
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
                            val task = TooltipTask(request, null, 19)
                            // The body suspends under label 2. Labels 1 and 2 resume through the
                            // same branch.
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
                // The tooltip is dismissed after the wait ends, whether normally or by failure,
                // unless the priority is PreventUserInput. Any failure is rethrown afterwards.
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
