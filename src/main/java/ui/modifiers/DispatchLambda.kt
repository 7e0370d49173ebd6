/*
 * A single-argument callback that picks one of several actions by `kind`, using both `target` and
 * `extra`. Placement kinds put a Placeable at its place with a layer block taken from `extra`, and
 * BlockGraphicsLayerModifier uses kind 0. Other kinds react to completion or failure: they drain a
 * data store's pending updates, release sessions, remove callbacks or cancel frame callbacks. Some
 * kinds build popup results and jobs. Any kind not matched binds lifecycle-aware content into a
 * Slot.
 */
package ui.modifiers

import android.os.Looper
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.core.Unit
import app.composable.ComposableLambda
import app.measure.Placeable
import app.measure.PlaceableScope
import app.coroutines.CompletedExceptionally
import app.coroutines.CoroutineScope
import app.datastore.PendingUpdate
import app.datastore.SwitchLambda
import app.channels.Final
import app.channels.Poison
import app.common.StoreHolder
import app.input.Ref
import app.layer.LayerBlockHolder
import app.modifier.ReloadLambda
import app.node.NodeReference
import app.platform.Binding
import app.platform.ChatJob
import app.platform.Content
import app.platform.Entry
import app.platform.Host
import app.platform.Registry
import app.platform.Slot
import app.popup.PopupResult
import app.popup.PositionHolder
import app.popup.PositionProvider
import app.runtime.Holder
import app.runtime.ScopeReceiver
import app.session.Runner
import app.tasks.PostedTask
import app.scan.ArgAction
import app.scan.BinaryFn

class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Lambda<Any>(1), ArgAction {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p as PlaceableScope
                // The layer block is read from the modifier when placement runs, so a block
                // replaced after measure is still the one used.
                PlaceableScope.placeWithLayerDefault(
                    scope,
                    target as Placeable,
                    (extra as BlockGraphicsLayerModifier).block,
                )
                return Unit
            }
            1 -> {
                val scope = p as PlaceableScope
                PlaceableScope.placeWithLayerDefault(
                    scope,
                    target as Placeable,
                    (extra as ScrollHolder).layerBlock,
                )
                return Unit
            }
            2 -> {
                val failure = p as Throwable?
                (target as BranchLambda).invoke(failure)
                val holder = extra as StoreHolder
                val completer = holder.channel as Final
                completer.complete(failure, false)
                // Pending updates are drained one at a time until none is left. Each deferred is
                // completed exceptionally with the failure, or with a CancellationException when
                // the scope ended normally, so no caller of updateData is left waiting.
                do {
                    var pendingResult = completer.pending()
                    // A failed receive result counts as nothing pending
                    if (pendingResult is Poison) {
                        pendingResult = null
                    }
                    val update = pendingResult as PendingUpdate?
                    if (update != null) {
                        update.deferred.makeCompleting(
                            CompletedExceptionally(
                                failure
                                    ?: CancellationException("DataStore scope was cancelled before updateData could complete"),
                                false,
                            )
                        )
                    }
                } while (update != null)
                return Unit
            }
            3 -> {
                val scope = p as PlaceableScope
                // Placed at offset 0,0, with the layer block's current value read at placement
                // time.
                scope.placeWithLayer(
                    target as Placeable,
                    0,
                    0,
                    (extra as LayerBlockHolder).layerBlock.current(),
                )
                return Unit
            }
            4 -> {
                val scope = p as PlaceableScope
                scope.placeWithLayer(
                    target as Placeable,
                    0,
                    0,
                    (extra as ReloadLambda).layerBlock,
                )
                return Unit
            }
            5 -> {
                val animation = p as ScopeReceiver
                (target as PositionHolder).apply {
                    // The provider is set before refresh, so the refresh uses it; the scope
                    // argument is not used.
                    setPositionProvider(extra as PositionProvider)
                    refresh()
                }
                return PopupResult()
            }
            6 -> {
                val scope = p as CoroutineScope
                // The coroutine scope argument is not used; the job is built from the runner and a
                // SwitchLambda around the host.
                return ChatJob(
                    target as Runner,
                    SwitchLambda(13, extra as Host),
                )
            }
            7 -> {
                val failure = p as Throwable?
                (target as ChatJob).apply {
                    // Under the job's lock it is marked disposed, and the session of every
                    // still-reachable ref is released and cleared; references whose target is gone
                    // are skipped. The list is emptied afterwards.
                    synchronized(lock) {
                        disposed = true
                        val vector = sessions
                        val content = vector.content
                        val size = vector.size
                        for (index in 0 until size) {
                            val ref = (content[index] as NodeReference).get() as Ref?
                            if (ref != null) {
                                val handle = ref.session
                                if (handle != null) {
                                    ref.release(handle)
                                    ref.session = null
                                }
                            }
                        }
                        sessions.clear()
                    }
                }
                // After the job is torn down, the input manager's current value is cleared and its
                // state reset.
                val manager = (extra as Host).inputManager
                manager.current.set(null)
                manager.state.reset()
                return Unit
            }
            8 -> {
                val failure = p as Throwable?
                (target as Registry).apply {
                    val key = extra as Entry
                    // The entry is removed under the registry lock, whatever the failure argument
                    // holds.
                    synchronized(lock) {
                        callbacks.remove(key)
                    }
                }
                return Unit
            }
            9 -> {
                val failure = p as Throwable?
                ((target as Holder)
                    .choreographer as Choreographer)
                    .removeFrameCallback(extra as Entry)
                return Unit
            }
        }
        val binding = p as Binding
        val block = extra as BinaryFn
        val slot = target as Slot
        // A disposed slot ignores the binding. Otherwise the content block is stored first, so
        // whichever path runs next sees it.
        if (!slot.disposed) {
            val lifecycle = binding.lifecycleOwner.h()
            slot.content = block
            if (slot.lifecycle == null) {
                // The first binding attaches the slot to the lifecycle directly when already on
                // the view's looper thread, and otherwise posts a task to do it there.
                if (Looper.myLooper() == binding.view.handler.looper) {
                    slot.lifecycle = lifecycle
                    lifecycle.a(slot)
                } else {
                    binding.view.post(PostedTask(21, slot, lifecycle))
                }
            } else if (lifecycle.c.compareTo(Lifecycle.State.CREATED) >= 0) {
                slot.composition.setContent(ComposableLambda(-1723985096, Content(slot, binding, block), true))
            }
        }
        return Unit
    }
}
