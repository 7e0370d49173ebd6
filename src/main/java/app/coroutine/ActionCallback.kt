/*
 * Bundles several unrelated one-argument callbacks into one ArgAction, choosing the behavior by
 * kind and reading the four untyped slots with casts that differ per kind. Each invoke call casts
 * its argument to the type its branch expects, updates the captured refs or states and returns
 * Done, except kind 1, which returns a new EmptyResult. Anything that persists across calls lives
 * only in those captured Ref and MutableState objects, so one instance keeps accumulating in them
 * between calls. A wrong kind or slot type fails at the first cast.
 */
package app.coroutine

import android.content.Context
import android.os.Bundle
import app.backhandler.DispatchLambda
import app.collections.EmptyItems
import app.core.ChecklistItem
import app.core.Done
import app.dispatch2.AnimatedItem
import app.dispatch2.AnimationFrame
import app.dispatch2.AnimationRunner
import app.dispatch2.AnimationTracker
import app.dispatch2.FloatAnimationState
import app.dispatch2.ScrollAnimator
import app.functions.ArgAction
import app.input.Holder
import app.input.Sink
import app.input.Source
import app.input.Subscription
import app.measure.MeasureResult
import app.navigation.Event
import app.navigation.Host
import app.presenter.Presenter
import app.repository.AdaptyRepository as AppRepository
import app.repository.QuestionnaireState
import app.scan2.AnimationState
import app.scan2.EmptyResult
import app.scope.CoroutineScope
import app.scroll.AnimationScope
import app.scroll.ArrangementDirection
import app.scroll.DecayAnimation
import app.scroll.FloatMath
import app.state.MutableState
import app.state.ValueNode
import app.ui.SuspendCallback
import app.ui.SuspendLambdaImpl
import auth.Permission
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Any kind outside 0 to 6, including a negative one, falls into the final branch.
 */
class ActionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : ArgAction {

    // The int argument is not used.
    constructor(
        itemSizes: ArrayList<Int>?,
        counter: Ref.IntRef,
        items: List<*>,
        marker: Int,
        listLayout: ListLayout
    ) : this(itemSizes, items, counter, listLayout, 0)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null list still has its total computed, but the total is then dropped.
                val itemSizes = first as MutableList<Int>?
                val counter = third as Ref.IntRef
                val items = second as List<*>
                val listLayout = fourth as ListLayout
                val result = arg as MeasureResult
                var total = 0
                // A null sizes collection means zero iterations, so 0 is still appended as that
                // item's size.
                repeat(result.sizes?.size() ?: 0) { j ->
                    // Vertical layouts take the low 32 bits of each packed value, horizontal ones the high 32 bits.
                    val size = if (listLayout.direction == ArrangementDirection.Vertical)
                        (result.sizes?.getPacked(j) ?: 0L) and 0xffffffffL
                    else
                        (result.sizes?.getPacked(j) ?: 0L) shr 32
                    // Example: a vertical layout with two packed values whose low halves are 40
                    // and 60 gives a total of 100.
                    total += size.toInt()
                }
                itemSizes?.add(total)
                // Incremented only while it differs from items.size, so a counter of 3 against 3
                // items stays 3.
                if (counter.element != items.size) counter.element++
                Done
            }
            1 -> {
                val animState = first as AnimationState
                val emitter = second as Holder
                val subscriber = third as Sink
                val scheduler = fourth as Source

                // An inactive state skips all setup but still returns a fresh EmptyResult.
                if (animState.isActive()) {
                    val startTime = animState.clock
                    val fromValue = animState.start
                    val toValue = animState.end

                    // The ref starts empty and is filled only after the Subscription is built from
                    // the driver, so anything that reads it before that assignment sees null.
                    val subRef = Ref.ObjectRef<Subscription?>()
                    val subContinuation = SuspendLambdaImpl(startTime, fromValue, subRef, 7)

                    val driver = emitter.driver
                    driver.run(subscriber, scheduler, subContinuation, toValue)
                    val sub = Subscription(emitter, driver)

                    // The same subscription is then held in three places: the emitter slot, the
                    // lambda's ref and the animation state.
                    emitter.slot.set(sub)
                    subRef.element = sub
                    animState.subscription = sub
                }
                EmptyResult()
            }
            2 -> {
                val scrollAnimator = first as ScrollAnimator
                val animState = second as FloatAnimationState
                val onEndCallback = third as ArgAction?
                val stoppedEarly = fourth as Ref.BooleanRef

                val totalAnimFrame = arg as AnimationFrame

                AnimationRunner.attach(totalAnimFrame, scrollAnimator.item)
                val frameValue = totalAnimFrame.current.value
                val computedValue = scrollAnimator.compute(frameValue)

                // A value from compute that differs from the frame's value is written to both
                // states, the frame is stopped and stoppedEarly is set; an equal value only
                // notifies.
                if (computedValue != totalAnimFrame.current.value) {
                    scrollAnimator.item.valueState.value = computedValue
                    animState.valueState.value = computedValue
                    // The callback runs before stop here, and it runs on both paths.
                    onEndCallback?.invoke(scrollAnimator)
                    totalAnimFrame.stop()
                    stoppedEarly.element = true
                } else {
                    onEndCallback?.invoke(scrollAnimator)
                }

                Done
            }
            3 -> {
                val baseTimeMs = first as MutableState<Any?>
                val animTracker = second as AnimationTracker
                val prevFrameTime = third as Ref.FloatRef
                val zScope = fourth as CoroutineScope
                val frameTimeMs = arg as Long

                val baseNode = baseTimeMs.value as ValueNode?
                val baseTimeMsLong = if (baseNode != null) (baseNode.value as Number).toLong() else frameTimeMs

                val lastDirectorTime = animTracker.startTime
                val allAnims = animTracker.animations

                // A restart happens on the first frame, marked by Long.MIN_VALUE, or when the
                // frame-time scale has changed; every item is then flagged to take a new start
                // time.
                if (lastDirectorTime == Long.MIN_VALUE || prevFrameTime.element != AnimationRunner.frameTime(zScope.now())) {
                    animTracker.startTime = frameTimeMs
                    for (index in 0 until allAnims.size) {
                        (allAnims.data[index] as AnimatedItem).needsReset = true
                    }
                    prevFrameTime.element = AnimationRunner.frameTime(zScope.now())
                }

                val dilation = prevFrameTime.element
                var allComplete = true

                // A zero scale would divide by zero below, so every item jumps straight to its
                // target instead, and running is left unchanged on this path.
                if (dilation == 0.0f) {
                    for (index in 0 until allAnims.size) {
                        val item = allAnims.data[index] as AnimatedItem
                        val endVal = item.anim.target
                        item.displayState.value = endVal
                        item.needsReset = true
                    }
                } else {
                    // Example: base 1500, tracker start 1000 and scale 2.0 give a relative time of
                    // 250.
                    val relTime = ((baseTimeMsLong - animTracker.startTime) / dilation).toLong()
                    for (index in 0 until allAnims.size) {
                        val item = allAnims.data[index] as AnimatedItem
                        // Finished items are skipped, so they neither change nor count against
                        // allComplete.
                        if (item.finished) continue

                        item.flagHolder.flagState.value = false

                        if (item.needsReset) {
                            // A reset item starts at the current relative time, so its elapsed
                            // time begins at 0.
                            item.needsReset = false
                            item.startTime = relTime
                        }

                        val elapsed = relTime - item.startTime
                        item.displayState.value = item.anim.valueAt(elapsed)
                        item.finished = item.anim.isFinished(elapsed)

                        if (!item.finished) allComplete = false
                    }
                    // Running stays true while any unfinished item remains; an empty list leaves
                    // it false.
                    animTracker.running.value = !allComplete
                }

                Done
            }
            4 -> {
                val accumulatedDelta = first as Ref.FloatRef
                val decayProvider = second as DecayAnimation
                val animationScope = third as AnimationScope
                val scrollCallback = fourth as DispatchLambda
                val scrollFrame = arg as AnimationFrame

                val totalObserved = (scrollFrame.current.value as Number).toFloat()
                // The frame value is the running total, so subtracting what is already applied
                // gives this frame's step: a total of 10 after 4 leaves 6.
                val deltaSinceLast = totalObserved - accumulatedDelta.element

                if (!FloatMath.isNegligible(deltaSinceLast)) {
                    // The residual is the part of the step that delta did not consume; a leftover
                    // that is not negligible stops the frame and skips the callback.
                    val residualDelta = deltaSinceLast - decayProvider.delta(animationScope, deltaSinceLast)
                    if (!FloatMath.isNegligible(residualDelta)) {
                        scrollFrame.stop()
                        return Done
                    }
                    // Only a fully consumed step is added to the accumulated total.
                    accumulatedDelta.element += deltaSinceLast
                }

                // The callback sees the accumulated total, and a true result ends the animation.
                if (scrollCallback.invoke(accumulatedDelta.element) as Boolean) {
                    scrollFrame.stop()
                }

                Done
            }
            5 -> {
                val commentSubmitted = first as Ref.BooleanRef
                val presenterInstance = second as Presenter
                val hostRef = third as Host
                val loadParams = fourth as Bundle
                val pageEvent = arg as Event
                // The flag is set before present runs, so code reached from present already sees
                // it as true.
                commentSubmitted.element = true
                presenterInstance.present(hostRef, loadParams, pageEvent, EmptyItems)
                Done
            }
            6 -> {
                val focusedField = first as String
                val startTimeState = second as MutableState<ChecklistItem?>
                val endTimeState = third as MutableState<ChecklistItem?>
                val focusedTextField = fourth as MutableState<Any?>
                val selectedItem = arg as ChecklistItem
                // Only the exact string "start" selects the start state; any other value updates
                // the end state.
                if (focusedField == "start") startTimeState.value = selectedItem else endTimeState.value = selectedItem
                // Clearing the focused field happens after either choice.
                focusedTextField.value = null
                Done
            }
            else -> {
                val context = first as Context
                val state = second as QuestionnaireState
                val repo = third as AppRepository
                val showReminders = fourth as MutableState<Boolean>
                val permission = arg as Permission

                // apply writes to disk in the background, but the stored flag is readable from the
                // preferences at once.
                context.getSharedPreferences("nl.adapty.app.reminders", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("reminders-system-asked", true)
                    .apply()

                // The reminders UI is hidden before the tip is dismissed through the repository's
                // scope.
                showReminders.value = false

                state.dismissTip(repo.scope, "reminders", SuspendCallback(repo, permission, null, 9))

                Done
            }
        }
    }
}
