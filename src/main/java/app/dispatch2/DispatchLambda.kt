/*
 * Routes each call of a single-argument callback to one of thirty behaviours, chosen by the
 * integer kind fixed at construction, using the two captured values and the call argument. Several
 * kinds register something, such as an observer, a child group, an animation or a lifecycle
 * observer, and return a disposer object that holds the same pair of values. Other kinds forward
 * the argument to navigation, drawing, key or scroll handlers, permission screens or the upload
 * queue, and return the shared done value. Kinds 0 and 1 work together: kind 1 records the thread
 * it runs on and wraps a kind-0 instance as the observer callback, so the later callback can tell
 * whether it is running on that same thread.
 */
package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.credentials.playservices.controllers.ResponseUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import attachments.Attachment
import collectionutils.IterableOps
import collectionutils.MutableListOps
import core.Done
import credentialfailures.CredentialFailure
import credentials.CredentialCallback
import disposal.PairDisposer
import drawing.LayerDrawScope
import effects.LifecycleLambda
import effects.RunActionJob
import effects.ScrollDispatch
import effects.ScrollerHolder
import effects.SingleDisposer
import focus.FocusControl
import functions.Action
import functions.ArgAction
import functions.BiAction
import geometry.Vector2
import gestures.Axis
import gestures.DragDelta
import gestures.DragNode
import gestures.DragRequest
import gestures.FlingBuffer
import gestures.ScrollNode
import gestures.ScrollReceiver
import graphics.Fill
import graphics.PathShape
import graphics.Picture
import graphics.ShapeOutline
import home.DeleteUploadJob
import home.HomeModel
import home.Tab
import input.KeyInput
import interaction.EndInteraction
import interaction.InteractionFeed
import interaction.StopInteraction
import kotlin.jvm.internal.Ref
import lambdas.IndexedLambda
import navhost.EntryStore
import navhost.NoopDisposer
import navigation.AppNavigator
import nodes.NodeHandler
import overlay.OverlayHandle
import painting.DrawKit
import parsing.TopicKeys
import permissions.PermissionStatus
import platform.SoftKeyboard
import requests.PendingHolder
import rotary.ScrollInput
import routing.PopUpOptions
import routing.RouteController
import routing.RouteGraph
import routing.RouteNode
import routing.RouteNodes
import routing.RouteOptionsBuilder
import runtime.MutableValue
import runtime.StateHolder
import sequencing.SequenceBuilder
import snapshots.CallbackHolder
import state.StateSource
import tasks.Launcher
import tasks.TaskHandle
import tasks.TaskScope
import topics.Topic
import topics.TopicSelection
import uploads.IdMatcher
import uploads.InputHelpers
import uploads.Refresher
import uploads.UploadItem
import uploads.UploadQueue
import uploads.UploadedStatus
import uploads.UploadingStatus
import vectors.MutableVec
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Holds two captured values; [kind] picks which of the bundled callbacks [invoke] runs.
 */
public class DispatchLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : ArgAction {
  /**
   * Each branch casts the captured values and the argument to the types its kind expects. A
   * construction whose kind and values do not match fails with a cast exception. Any kind above 28
   * falls into the final branch.
   */
  override fun invoke(arg: Any?): Any? {
    val done = Done.INSTANCE
    return when (kind) {
      0 -> {
        // The first captured value is the thread recorded by kind 1, so this branch only runs
        // inline when the callback fires on the thread that registered it.
        val scope = second as TaskScope
        val action = arg as Action
        // Run right away on the capturing thread, otherwise hand it to the scope.
        if (first === Thread.currentThread()) {
          action.invoke()
        } else {
          // On any other thread the action is wrapped in a job and launched in the captured scope,
          // so the call returns before the action has run.
          Launcher.launch(scope, null, null, RunActionJob(action, null, 2), 3)
        }
        done
      }
      1 -> {
        val source = first as StateSource
        val scope = second as TaskScope
        // The current thread is captured here, and the kind-0 callback later compares against it.
        val thread = Thread.currentThread()
        (source as MotionState).observe(CallbackHolder(DispatchLambda(0, thread, scope)))
        SingleDisposer(8, source)
      }
      2 -> {
        // The group link is added only after the child has been appended, so the disposer receives
        // the parent and child as a pair.
        val parent = first as MotionGroup
        val child = second as MotionGroup
        parent.children.add(child)
        PairDisposer(7, parent, child)
      }
      3 -> {
        val parent = first as MotionGroup
        val link = second as MotionLink
        // Unlike kinds 2 and 4, this branch adds nothing to the parent and only builds the
        // disposer.
        PairDisposer(8, parent, link)
      }
      4 -> {
        val parent = first as MotionGroup
        val animation = second as MotionAnimation
        parent.animations.add(animation)
        PairDisposer(9, parent, animation)
      }
      5 -> {
        val onNavigate = first as Action
        val navigator = second as AppNavigator
        val route = arg as String
        // The caller's hook runs first, then the tab is switched to ME, then the route is opened,
        // so navigation happens inside the newly selected tab.
        onNavigate.invoke()
        navigator.selectTab(Tab.ME)
        RouteController.navigate(navigator.controller, route)
        done
      }
      6 -> {
        val onClose = first as Action
        val canClose = second as Action?
        val overlay = arg as OverlayHandle
        onClose.invoke()
        // A missing veto action counts as permission to close. A present one must return a
        // Boolean, or the cast fails.
        val shouldClose = if (canClose != null) canClose.invoke() as Boolean else true
        if (shouldClose) {
          overlay.close()
        }
        done
      }
      7 -> ResponseUtils.Companion.`$r8$lambda$Y1y08ow1t71qyW_X_seA_tVzVBA`(
        first as Executor,
        second as CredentialCallback,
        arg as CredentialFailure,
      )
      8 -> {
        val feed = first as InteractionFeed
        val interaction = second as EndInteraction
        feed.post(interaction)
        done
      }
      9 -> {
        val shape = first as PathShape
        val fill = second as Fill
        val scope = arg as LayerDrawScope
        // The layer content is drawn before the shape, so the filled shape appears on top of it.
        // Kind 10 does the same with the path of an outline.
        scope.drawContent()
        DrawKit.drawShape(scope, shape, fill, 0.0f, null, 60)
        done
      }
      10 -> {
        val outline = first as ShapeOutline
        val fill = second as Fill
        val scope = arg as LayerDrawScope
        scope.drawContent()
        DrawKit.drawShape(scope, outline.path, fill, 0.0f, null, 60)
        done
      }
      11 -> {
        val event = first as KeyInput
        val handledRef = second as Ref.BooleanRef
        val handled = (arg as NodeHandler).handleKey(event)
        // The flag only ever moves from false to true. The value returned is true while nothing
        // has handled the event. For example, if the flag is false and the handler returns true,
        // the flag becomes true and false is returned. Every later call then also returns false,
        // whatever its handler says.
        handledRef.element = handledRef.element || handled
        !handledRef.element
      }
      12 -> {
        val event = first as ScrollInput
        val handledRef = second as Ref.BooleanRef
        // This follows the same accumulate-and-negate rule as kind 11, applied to scroll input.
        val handled = (arg as NodeHandler).handleScroll(event)
        handledRef.element = handledRef.element || handled
        !handledRef.element
      }
      13 -> {
        val feed = first as InteractionFeed
        val interaction = second as StopInteraction
        feed.post(interaction)
        done
      }
      14 -> {
        val context = first as Context
        val onAllowed = second as Action
        val status = arg as PermissionStatus
        // Only DENIED leads to a settings screen. Every other status runs the allowed action.
        if (status == PermissionStatus.DENIED) {
          // NEW_TASK is added because the context may not be an activity.
          val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          try {
            context.startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            // Fall back to the app's details screen when notification settings can't be opened.
            val fallback = Intent(
              "android.settings.APPLICATION_DETAILS_SETTINGS",
              Uri.fromParts("package", context.packageName, null),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the details screen cannot be opened either, the exception is swallowed and the
            // call still returns done.
            try {
              context.startActivity(fallback)
            } catch (ignored: ActivityNotFoundException) {
            }
          }
        } else {
          onAllowed.invoke()
        }
        done
      }
      15 -> {
        val target = first as RouteNode
        val navCore = (second as RouteController).core
        val options = arg as RouteOptionsBuilder
        val anim = options.anim
        // Both transition animations are zeroed on every call, whether or not pop-up options are
        // set below.
        anim.enter = 0
        anim.exit = 0
        if (target is RouteGraph) {
          // If any graph in the target's hierarchy is the parent of the current node, the branch
          // returns early and no pop-up target is set.
          for (node in RouteNodes.hierarchy(target)) {
            if (node == navCore.currentNode()?.parent) {
              return done
            }
          }
          // Pop up to the outermost graph.
          val iterator = SequenceBuilder.generate(IndexedLambda(24), navCore.graph()).iterator()
          // An empty sequence throws NoSuchElementException. Otherwise the loop keeps the last
          // element it generates.
          if (!iterator.hasNext()) {
            throw NoSuchElementException("Sequence is empty.")
          }
          var last = iterator.next()
          while (iterator.hasNext()) {
            last = iterator.next()
          }
          // The id of that last element becomes the pop-up destination.
          options.popUpToId = (last as RouteNode).info.id
          val popUpTo = PopUpOptions()
          popUpTo.inclusive = true
          // The pop is inclusive, so the destination entry itself is removed as well.
          options.popInclusive = popUpTo.inclusive
        }
        done
      }
      16 -> {
        val queue = first as UploadQueue
        val job = second as TaskHandle
        // Removing the finished job's handle stops the queue from tracking it.
        queue.jobs.remove(job)
        done
      }
      17 -> {
        val picture = first as Picture
        val attachment = second as Attachment
        val item = arg as UploadItem
        // The item is copied with the new picture and the attachment content, and its status is
        // set to uploading.
        UploadItem.copy(item, picture, attachment.content, UploadingStatus.INSTANCE, 1)
      }
      18 -> {
        val queue = first as UploadQueue
        val home = second as HomeModel
        val uuid = arg as UUID
        val items = queue.items
        val iterator = items.listIterator()
        var found: UploadItem? = null
        // The scan stops at the first item whose id matches. Only that item's status is inspected
        // below.
        while (iterator.hasNext()) {
          val candidate = iterator.next() as UploadItem
          if (candidate.id == uuid) {
            found = candidate
            break
          }
        }
        var remoteId: UUID? = null
        if (found != null) {
          // Every item with the matching id is removed, not only the one found.
          MutableListOps.removeWhere(items, IdMatcher(uuid, 0))
          var hasActive = false
          // The current value is cleared only when no remaining item has an active task. For
          // example, removing an uploaded item B from [A with an active task, B] keeps the current
          // value because A is still busy.
          if (!items.isEmpty()) {
            val rest = items.listIterator()
            while (rest.hasNext()) {
              if ((rest.next() as UploadItem).activeTask() != null) {
                hasActive = true
                break
              }
            }
          }
          if (!hasActive) {
            queue.current.setValue(null)
          }
          val status = found.status
          // Only an item that reached the uploaded status has a remote id. Removing an item that
          // was never uploaded skips the deletion below.
          remoteId = if (status is UploadedStatus) status.remoteId else null
        }
        if (remoteId != null) {
          // A delete job is launched in the home scope with the remote id, and the removal above
          // does not wait for it.
          Launcher.launch(home.scope, null, null, DeleteUploadJob(home, remoteId, null, 1), 3)
        }
        done
      }
      19 -> {
        val lifecycle = first as Lifecycle
        val refresher = second as Refresher
        val observer = LifecycleLambda(2, refresher)
        lifecycle.addObserver(observer)
        PairDisposer(10, lifecycle, observer)
      }
      20 -> {
        val navigator = first as AppNavigator
        val pending = second as MutableValue
        val route = arg as String
        // The pending value is cleared before the route opens, so it is already null while
        // navigation runs.
        pending.setValue(null)
        navigator.openRoute(route)
        done
      }
      21 -> {
        val focus = first as FocusControl
        val keyboard = second as SoftKeyboard
        InputHelpers.clearFocus(focus, keyboard)
        done
      }
      22 -> {
        val holder = first as PendingHolder
        val request = second as DragRequest
        (holder.queue as MutableVec).remove(request)
        done
      }
      23 -> {
        val scroller = first as ScrollerHolder
        val node = second as DragNode
        // The delta offset arrives packed, and scaling it by 1.0 leaves it unchanged.
        val velocity = Vector2.scale(1.0f, (arg as DragDelta).offset)
        // The packed value keeps x in the high 32 bits and y in the low 32 bits.
        val amount = Float.fromBits(
          (if (node.axis == Axis.Vertical) velocity and 0xffffffffL else velocity shr 32).toInt()
        )
        val state = scroller.state
        // The state consumes the chosen component first, and its result is then dispatched on the
        // state's channel.
        ScrollDispatch.dispatch(state.channel, state.consume(amount))
        done
      }
      24 -> {
        val receiver = first as ScrollReceiver
        val node = second as ScrollNode
        val delta = arg as DragDelta
        // A reversed delta flips the sign of the whole scroll vector.
        val sign = if (delta.reversed) -1.0f else 1.0f
        val offset = delta.offset
        receiver.dispatchScroll(
          1,
          Vector2.scale(
            sign,
            if (node.axis == Axis.Horizontal) Vector2.copy(offset, 0.0f, 1) else Vector2.copy(offset, 0.0f, 2),
          ),
        )
        done
      }
      25 -> {
        val buffer = first as FlingBuffer
        val callback = second as ArgAction
        val pending = buffer.pending
        // The buffer is reset to 0 before the callback runs, so the same amount is not handed out
        // again by a later call.
        buffer.pending = 0.0f
        callback.invoke(pending)
        done
      }
      26 -> {
        val holder = first as StateHolder
        val store = second as EntryStore
        PairDisposer(12, holder, store)
      }
      27 -> {
        val controller = first as RouteController
        val owner = second as LifecycleOwner
        val navCore = controller.core
        val observer = navCore.lifecycleObserver
        // Move the observer over to the new lifecycle owner.
        if (owner != navCore.lifecycleOwner) {
          navCore.lifecycleOwner?.lifecycle?.removeObserver(observer)
          navCore.lifecycleOwner = owner
          owner.lifecycle.addObserver(observer)
        }
        // The disposer does nothing, so the observer stays attached after disposal.
        NoopDisposer()
      }
      28 -> {
        val onToggle = first as BiAction
        val topic = second as Topic
        val checked = arg as Boolean
        onToggle.invoke(topic, checked)
        done
      }
      else -> {
        val home = first as HomeModel
        val selected = second as List<*>
        val raw = arg as List<*>
        val topics = ArrayList<Topic>()
        for (key in raw) {
          // Keys that fail to parse are dropped. The set built afterward removes duplicate topics.
          val topic = TopicKeys.parse(key as String)
          if (topic != null) {
            topics.add(topic)
          }
        }
        TopicSelection(home, selected, IterableOps.toSet(topics))
      }
    }
  }
}
