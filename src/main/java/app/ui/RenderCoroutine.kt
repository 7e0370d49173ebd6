/*
 * Runs ten small suspendable jobs through one resumable state machine, with `variant` choosing the
 * body: collecting a state snapshot, running a sync task into a result pair, showing a floating
 * toolbar menu until it is dismissed, publishing a menu request until it completes, checking the
 * size of a loaded page bitmap, loading a document, requesting a what-if result, loading a pending
 * file as a bitmap, loading previews, and finishing push registration at sign-in. `invoke` builds
 * a fresh instance from the stored inputs and starts it at label 0. `invokeSuspend` then reads
 * `label` to continue after a suspension, and `first` and `second` carry each body's inputs.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import app.network.Endpoint
import continuation.Continuation
import core.ValuePair
import coroutines.SuspendLambda
import dispatch.CoroutineUtils
import dispatch.DispatcherHolder
import files.FileTask
import functions.ArgAction
import functions.BiAction
import imaging.ImageErrors
import imaging.ImageLoader
import imaging.PageProcessor
import nonnull.CoroutineSingletons
import app.session.BackgroundLoadJob
import app.letter.LetterComposablesKt
import app.letter.PendingFile
import menu.MenuItems
import menu.MenuRequest
import menu.MenuState
import app.models.LetterDocument
import app.models.WhatIfResult
import auth.Permission
import app.push.PushManager
import app.codec.ExceptionsKt
import runnables.DeferredRunnable
import scheduling.IoDispatcher
import app.text2.StringExtensionsKt
import toolbar.ActionModeCallback
import toolbar.FloatingToolbar
import toolbar.MenuCallback
import toolbar.MenuItemAction
import toolbar.MenuSession
import viewmodel.AuthState
import viewmodel.MainViewModel
import viewmodel.Screen
import work.SyncTask
import work.TaskFailure
import work.TaskResult

class RenderCoroutine : SuspendLambda, ArgAction {
    /**
     * Resume point of the state machine. It is 0 on first entry and is set just before each
     * suspending call, so a resumed call continues after that call. Any value a body does not
     * expect throws IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Selects the body in both invoke and invokeSuspend and is set once by a constructor. invoke
     * rebuilds any value outside 0 to 8 as variant 9.
     */
    @JvmField
    val variant: Int

    /**
     * Second input of the body. For variant 1 it holds the SyncTask.
     */
    @JvmField
    val second: Any?

    @JvmField
    var first: Any? = null

    /**
     * Builds variant 1 and leaves first null. Variant 1 later stores a caught error in first so
     * that the error survives the suspension while the status code is read.
     */
    constructor(task: SyncTask?, continuation: Continuation?) : super(1, continuation) {
        variant = 1
        second = task
    }

    /**
     * Builds any variant from its two inputs. The casts in invoke and invokeSuspend decide what
     * each variant expects in first and second.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation?, variant: Int) : super(1, continuation) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Starts a run by copying the inputs into a new instance bound to the given continuation and
     * running it from label 0 with Unit. Each call therefore gets its own label and stored error
     * instead of sharing this instance's.
     */
    override fun invoke(o: Any?): Any? {
        val continuation = o as Continuation?
        return when (variant) {
            0 -> RenderCoroutine(first as StateHost?, second as BiAction?, continuation, 0).invokeSuspend(app.core.Unit.INSTANCE)
            // Variant 1 goes through the two-argument constructor, so the new instance starts with
            // first set to null.
            1 -> RenderCoroutine(second as SyncTask?, continuation).invokeSuspend(app.core.Unit.INSTANCE)
            2 -> RenderCoroutine(first as FloatingToolbar?, second as MenuItems?, continuation, 2).invokeSuspend(app.core.Unit.INSTANCE)
            3 -> RenderCoroutine(first as MenuState?, second as MenuRequest?, continuation, 3).invokeSuspend(app.core.Unit.INSTANCE)
            4 -> RenderCoroutine(first as ArgAction?, second as ArrayList<*>?, continuation, 4).invokeSuspend(app.core.Unit.INSTANCE)
            5 -> RenderCoroutine(first as MainViewModel?, second as LetterDocument?, continuation, 5).invokeSuspend(app.core.Unit.INSTANCE)
            6 -> RenderCoroutine(first as MainViewModel?, second as Endpoint?, continuation, 6).invokeSuspend(app.core.Unit.INSTANCE)
            7 -> RenderCoroutine(first as PendingFile?, second as Context?, continuation, 7).invokeSuspend(app.core.Unit.INSTANCE)
            8 -> RenderCoroutine(first as Context?, second as List<*>?, continuation, 8).invokeSuspend(app.core.Unit.INSTANCE)
            else -> RenderCoroutine(first as MainViewModel?, second as Permission?, continuation, 9).invokeSuspend(app.core.Unit.INSTANCE)
        }
    }

    /**
     * Runs or resumes the selected body. A resumed call passes the previous step's outcome in o,
     * and throwOnFailure rethrows it if it carries an exception. Returning COROUTINE_SUSPENDED
     * tells the caller to wait.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val unit = app.core.Unit.INSTANCE
        return when (variant) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        val host = first as StateHost?
                        val snapshot = StateSnapshot(host, 3)
                        // Collects the host's snapshot flow into a CollectTask built from the
                        // BiAction and the host. The body returns Unit only once collection
                        // returns, so it lasts as long as the flow does.
                        val task = CollectTask(second as BiAction?, host, null, 2)
                        // The label is set before the call so that a later resume with label 1
                        // only checks the outcome and finishes.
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
            // Runs the SyncTask and turns its outcome into a pair of a TaskResult and true. An
            // exception from running, resuming or casting is caught and reported as a TaskFailure
            // carrying the error and the task's current status code.
            1 -> {
                val task = second as SyncTask?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                val taskResult: TaskResult?
                if (label == 2) {
                    val error = first as Throwable?
                    ExceptionsKt.throwOnFailure(outcome)
                    taskResult = TaskFailure(error, (outcome as Number).toInt())
                } else {
                    var error: Throwable? = null
                    when (label) {
                        0 -> {
                            ExceptionsKt.throwOnFailure(outcome)
                            try {
                                label = 1
                                // execute is called with true. A throw here, or on resume at label
                                // 1, is kept in error instead of propagating.
                                outcome = SyncTask.execute(task, true, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                error = e
                            }
                        }
                        1 -> try {
                            ExceptionsKt.throwOnFailure(outcome)
                        } catch (e: Throwable) {
                            error = e
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    var finished: TaskResult? = null
                    if (error == null) {
                        try {
                            // A non-null outcome of another type fails this cast and is then
                            // handled like a failed run.
                            finished = outcome as TaskResult?
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    if (error == null) {
                        taskResult = finished
                    } else {
                        // A failed run is reported together with the task's current status code
                        val status = task!!.openStatus()
                        // Stored in first before the possible suspension, because local variables
                        // do not survive it and the label 2 branch reads the error back from
                        // there.
                        first = error
                        label = 2
                        outcome = status.currentCode()
                        if (outcome === suspended) {
                            return suspended
                        }
                        taskResult = TaskFailure(error, (outcome as Number).toInt())
                    }
                }
                // The flag in the pair is true on both success and failure.
                ValuePair(taskResult, true)
            }
            // Shows the toolbar's menu as an action mode and suspends until the session reports
            // dismissal. The cleanup after the wait runs whether the wait ended normally or threw.
            2 -> {
                val toolbar = first as FloatingToolbar
                val listenerHandle = toolbar.listenerHandle
                val view = toolbar.view
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        val session = MenuSession()
                        val items = second as MenuItems?
                        var callback = MenuCallback(session, MenuItemAction(toolbar, items, 0), MenuItemAction(toolbar, items, 1), view)
                        val decorator = toolbar.decorator
                        if (decorator != null) {
                            val decorated = decorator.invoke(callback) as MenuCallback?
                            if (decorated != null) {
                                callback = decorated
                            }
                        }
                        // The action mode has to be started on the view's own thread
                        if (Looper.myLooper() !== view.handler?.looper) {
                            // The runnable for this session is stored on the toolbar, so
                            // removeCallbacks below can cancel it.
                            val showRunnable = DeferredRunnable(toolbar, callback, session, 2)
                            toolbar.showRunnable = showRunnable
                            view.post(showRunnable)
                        } else {
                            // If no action mode starts, the body returns at once. It does not wait
                            // for dismissal and only releases the listener handle.
                            val mode = view.startActionMode(ActionModeCallback(callback), 1) ?: run {
                                listenerHandle.release()
                                return unit
                            }
                            // Kept on the toolbar so the cleanup below can finish it.
                            toolbar.actionMode = mode
                        }
                        try {
                            label = 1
                            // Waits for dismissal. A cancellation or error thrown here is held in
                            // failure so the cleanup still runs before it is rethrown.
                            if (session.dismissed.await(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        ExceptionsKt.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Cleanup order: release the listener, hide the menu on the view's thread, cancel
                // a show that is still pending, then clear actionMode and rethrow any held
                // failure.
                listenerHandle.release()
                // Off the view's thread the hide is posted to the view. The hide runnable is
                // created only while the toolbar has none, then cached there and reused.
                if (Looper.myLooper() !== view.handler?.looper) {
                    var hideRunnable = toolbar.hideRunnable
                    if (hideRunnable == null) {
                        hideRunnable = androidx.credentials.playservices.controllers.identityauth.beginsignin.f_2(13, toolbar)
                        toolbar.hideRunnable = hideRunnable
                    }
                    view.post(hideRunnable)
                } else {
                    // On the view's thread the action mode is finished directly, and nothing
                    // happens if none was started.
                    toolbar.actionMode?.finish()
                }
                val showRunnable = toolbar.showRunnable
                if (showRunnable != null) {
                    // Removes a show that was posted but has not run yet, so the menu does not
                    // appear after its session has ended.
                    view.removeCallbacks(showRunnable)
                }
                toolbar.actionMode = null
                if (failure != null) {
                    throw failure
                }
                unit
            }
            // Publishes the request as the active menu and waits for its completion. Afterward the
            // active menu is reset to null even if waiting failed, so a finished or failed request
            // is not left active.
            3 -> {
                val request = second as MenuRequest?
                val activeMenu = (first as MenuState).activeMenu
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        try {
                            activeMenu.setValue(request)
                            label = 1
                            // With a null request, the !! throws inside the try after activeMenu
                            // was set to null. The exception is caught, activeMenu is reset and
                            // the exception is rethrown.
                            if (request!!.completion.await(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        ExceptionsKt.throwOnFailure(o)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                activeMenu.setValue(null)
                if (failure != null) {
                    throw failure
                }
                unit
            }
            // Loads a bitmap through the loader, then checks whether this page together with the
            // sizes already collected would be too large.
            4 -> {
                val sizes = second as ArrayList<Any?>?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        val loader = first as ArgAction?
                        label = 1
                        outcome = loader!!.invoke(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val bitmap = outcome as Bitmap?
                if (bitmap != null) {
                    // The bitmap's size is appended to the caller's list before the check, so the
                    // list keeps the entry even when the check throws.
                    sizes!!.add(ValuePair(bitmap.width, bitmap.height))
                    // combinedSize yields a width and a list of heights, and the width times the
                    // summed heights is compared with the limit. For example, width 1000 with
                    // heights 3000 and 4000 gives 7,000,000, which is under 20,971,520, so the
                    // bitmap is returned.
                    val combined = PageProcessor.combinedSize(sizes)
                    if (combined != null) {
                        val width = (combined.first as Number).toInt()
                        val heights = combined.second as List<*>
                        val area = width.toLong()
                        var totalHeight = 0L
                        for (number in heights) {
                            totalHeight += (number as Number).toInt().toLong()
                        }
                        // Refuse results above 20 MiB of pixels
                        if (area * totalHeight > 20971520L) {
                            // Recycled before throwing, since the caller never receives this
                            // bitmap.
                            bitmap.recycle()
                            throw ImageErrors.TOO_LARGE
                        }
                    }
                }
                // A null bitmap skips the check and is returned as it is.
                bitmap
            }
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        val viewModel = first as MainViewModel?
                        val id = (second as LetterDocument).id
                        label = 1
                        // The result of load is returned directly. If the call suspends, the
                        // COROUTINE_SUSPENDED marker itself goes back to the caller, and on resume
                        // label 1 returns the loaded value.
                        outcome = MainViewModel.load(viewModel, "document", id, null, this, 4)
                    }
                    1 -> ExceptionsKt.throwOnFailure(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                outcome
            }
            6 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        val client = (first as MainViewModel).apiClient
                        val endpoint = second as Endpoint?
                        label = 1
                        // Requests the endpoint through the view model's API client, decoding with
                        // the WhatIfResult serializer. As in variant 5, the call's result is
                        // returned as it is, whether or not it suspended.
                        outcome = client.request(endpoint, WhatIfResult.serializer(), this)
                    }
                    1 -> ExceptionsKt.throwOnFailure(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                outcome
            }
            // Loads a pending file as a bitmap in two steps: a file task on the IO dispatcher,
            // then either a PDF render or an image load.
            7 -> {
                val context = second as Context?
                val file = first as PendingFile
                val uri = file.uri
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        val defaultDispatcher = DispatcherHolder.DEFAULT
                        val io = IoDispatcher.INSTANCE
                        val task = FileTask(context, file, null, 4)
                        label = 1
                        // FileTask runs on IoDispatcher, and its result is read below as a String.
                        outcome = CoroutineUtils.withContext(io, task, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(outcome)
                    // Labels 2 and 3 resume after the render or the image load, whose outcome is
                    // the final bitmap.
                    2, 3 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        return outcome as Bitmap?
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The first step yields the MIME type: PDFs are rendered, everything else is decoded as an image
                if (outcome as String? != "application/pdf" && !StringExtensionsKt.endsWith(file.name, ".pdf", true)) {
                    val supportedTypes = ImageLoader.SUPPORTED_TYPES
                    label = 3
                    // Taken only when the type is not application/pdf and the name does not end in
                    // .pdf, ignoring case. For example, a.PDF with the type image/png still goes
                    // to the PDF renderer.
                    outcome = ImageLoader.load(context!!, uri, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    val renderer = PageProcessor.PDF_RENDERER
                    label = 2
                    // Label 2 is set before render, so on resume its result is returned directly
                    // from the 2, 3 branch.
                    outcome = renderer.render(context!!, uri, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                outcome as Bitmap?
            }
            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var outcome = o
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(outcome)
                        val context = first as Context?
                        val files = second as List<*>?
                        label = 1
                        // The result of loadPreviews, including a suspension marker, is returned
                        // directly.
                        outcome = LetterComposablesKt.loadPreviews(context!!, files, this)
                    }
                    1 -> ExceptionsKt.throwOnFailure(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                outcome
            }
            else -> {
                // Registers for push with the permission, then marks the user signed in, switches
                // to the case screen and launches a background load in the view model's scope. If
                // registration throws, either directly or on resume, none of the later steps run.
                val viewModel = first as MainViewModel?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ExceptionsKt.throwOnFailure(o)
                        val pushManager = PushManager.INSTANCE
                        val permission = second as Permission?
                        label = 1
                        if (pushManager.register(viewModel, permission, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ExceptionsKt.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                viewModel!!.authState.setValue(AuthState.SIGNED_IN)
                viewModel.screen.setValue(Screen.CASE)
                // The load job runs separately in the view model's scope, and this body returns
                // Unit without waiting for it.
                CoroutineUtils.launch(viewModel.scope, null, null, BackgroundLoadJob(viewModel, null, 2), 3)
                unit
            }
        }
    }
}
