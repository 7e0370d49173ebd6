/*
 * A single-argument callback whose `kind` picks one of many unrelated actions on `target`, and
 * whose argument `p` is cast to whatever that kind expects. Some kinds copy properties into a
 * GraphicsLayerHolder, some react to a completion Throwable, and some answer a predicate with a
 * Boolean. Others set semantics, draw with an optional path clip, collect alignment lines or
 * insets rulers, or walk a node tree. Any kind not matched in the `when` falls through to the
 * trailing Params setter. Kind 23 creates new instances of itself to recurse into child nodes.
 */
package ui.modifiers

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import app.actions.Holder9
import app.animation.Holder2
import app.animation.Input
import app.canvas.DrawContext
import app.channels.Final
import app.collection.Resolver
import app.color.Palette
import app.color.Palette2
import app.core.UninitializedValue
import app.core.Unit
import app.datastore.Failure
import app.datastore.StoreConnection
import app.datastore.StoreOwner
import app.draw.Draw
import app.drawing.ReplacementTracker
import app.effects.Holder4
import app.gestures.Cache2
import app.graphics.Box
import app.input.Ref
import app.linking.ContextLink
import app.measure.AlignmentLine
import app.measure.Insets2
import app.measure.InsetsRulers
import app.measure.InsetsValues
import app.measure.RectRulers
import app.modifier.Event
import app.node.Insets
import app.node.Layout
import app.node.Pass
import app.node.Walk
import app.node.Walker
import app.node.Walker2
import app.observe.Frame
import app.observe.StateHost
import app.platform.ChatJob
import app.platform.Flags
import app.platform.Holder6
import app.platform.Holder7
import app.platform.Owner
import app.platform.ResourceLookup
import app.runtime.Holder3
import app.runtime.MutableValueState
import app.runtime.ScopeReceiver
import app.scan.ArgAction
import ui.modifiers.DimensUtils
import app.semantics.Measure
import app.semantics.Scope
import app.semantics.Scroll
import app.styles.Params
import app.targets.Size
import app.targets.Sized
import app.tree.Node2
import app.tree.Visitor
import app.values.Holder0
import app.vector.Dispatcher
import kotlin.jvm.internal.Lambda

class BranchLambda(
    val kind: Int,
    val target: Any?,
) : Lambda<Any>(1), ArgAction {
    /**
     * Returns Unit for actions, a Boolean for predicate kinds, a node-walk decision for kind 23,
     * and a converted color or a new object for kinds 10, 18 and 19.
     */
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val block = p as GraphicsLayerHolder
                (target as ScrollHolder).apply {
                    block.setScaleX(scaleX)
                    block.setScaleY(scaleY)
                    block.setAlpha(alpha)
                    block.setTranslationX(translationX)
                    block.setTranslationY(translationY)
                    block.setShadowElevation(shadowElevation)
                    // Unlike the setter calls, these three fields are written directly, and a bit
                    // is or-ed into mutatedFields only when the value differs; an unchanged
                    // rotationZ leaves the mask untouched.
                    if (block.rotationZ != rotationZ) {
                        block.mutatedFields = block.mutatedFields or 0x400
                        block.rotationZ = rotationZ
                    }
                    if (block.cameraDistance != cameraDistance) {
                        block.mutatedFields = block.mutatedFields or 0x800
                        block.cameraDistance = cameraDistance
                    }
                    block.setTransformOrigin(transformOrigin)
                    block.setShape(shape)
                    block.setClip(clip)
                    block.setAmbientShadowColor(ambientShadowColor)
                    block.setSpotShadowColor(spotShadowColor)
                    if (block.compositingStrategy != compositingStrategy) {
                        block.mutatedFields = block.mutatedFields or 0x80000
                        block.compositingStrategy = compositingStrategy
                    }
                }
                return Unit
            }
            1 -> {
                // A null argument means normal completion and leaves the signal alone; only a real
                // failure cancels it.
                val failure = p as Throwable?
                if (failure != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }
            2 -> {
                val failure = p as Throwable?
                (target as StoreOwner).apply {
                    // A failure is published as a Failure state before the connection is closed;
                    // the connection is closed only if it was ever initialized.
                    if (failure != null) {
                        state.update(Failure(failure))
                    }
                    if (connection.current !== UninitializedValue) {
                        (connection.value as StoreConnection).close()
                    }
                }
                return Unit
            }
            3 -> {
                DimensUtils.setScroll(p as Scope, (target as Scroll).value)
                return Unit
            }
            4 -> {
                DimensUtils.setLabel(p as Scope, target as String)
                return Unit
            }
            // Appends the holder's value as a Float and returns true, so it can serve as a
            // predicate that always accepts.
            5 -> {
                (p as MutableList<Any?>).add(
                    (target as Holder0).value() as Float
                )
                return true
            }
            6 -> {
                val draw = p as Draw
                (target as Box).apply {
                    val element = clipPath
                    // The path clip applies only when clip and usePathClip are both set and a path
                    // exists; otherwise content is drawn with no extra clip.
                    if (clip && usePathClip && element != null) {
                        val thisRefCount = draw.drawContext()
                        val snapshot = thisRefCount.size()
                        // The canvas is saved before clipping, and ReplacementTracker.restore in
                        // the finally puts it back with the saved size even if drawContent throws.
                        thisRefCount.canvas().save()
                        try {
                            ((thisRefCount.parentLink as ContextLink).context as DrawContext).canvas().clipPath(element)
                            drawContent(draw)
                        } finally {
                            ReplacementTracker.restore(thisRefCount, snapshot)
                        }
                    } else {
                        drawContent(draw)
                    }
                }
                return Unit
            }
            7 -> {
                (target as StateHost).apply {
                    (p as Frame).let {
                        // The host's own onChanged runs before the optional listener sees the same
                        // frame.
                        onChanged(it)
                        listener?.invoke(it)
                    }
                }
                return Unit
            }
            8 -> {
                val failure = p as Throwable?
                (target as Cache2).apply {
                    // The continuation is cancelled with the failure, or with null on normal
                    // completion, and then cleared so a later call finds nothing to cancel.
                    continuation?.cancel(failure)
                    continuation = null
                }
                return Unit
            }
            9 -> return p == target
            10 -> {
                val mapping = p as Input
                // Inputs are clamped to lightness 0..1, labA and labB -0.5..0.5, and alpha 0..1;
                // for example labA 0.7 becomes 0.5. The color is then built in the Lab space and
                // converted to the target palette.
                val lightness = mapping.lightness.coerceIn(0f, 1f)
                val labA = mapping.labA.coerceIn(-0.5f, 0.5f)
                val labB = mapping.labB.coerceIn(-0.5f, 0.5f)
                val alpha = mapping.alpha.coerceIn(0f, 1f)
                return UnitValues(
                    UnitValues.convert(
                        GraphicsLayerPool.color(
                            lightness,
                            labA,
                            labB,
                            alpha,
                            Palette.labColorSpace,
                        ),
                        (target as Palette2)
                    )
                )
            }
            11 -> {
                val value = p
                (target as Holder2).apply {
                    // True when the argument differs from the holder's current value.
                    return value != current.value
                }
            }
            12 -> {
                (p as GraphicsLayerHolder).setAlpha(
                    ((target as Holder3).value as Number).toFloat()
                )
                return Unit
            }
            13 -> {
                val layout = p as Layout
                (target as Walker).apply {
                    // A placeOrder of Int.MAX_VALUE is treated as not placed, and its lines are
                    // skipped.
                    if (layout.placeOrder() == Int.MAX_VALUE) return Unit
                    if (layout.alignmentLines().dirty) {
                        // Dirty alignment lines are recalculated first, so the values read next
                        // are current.
                        layout.recalculate()
                    }
                    val parentMapping = layout.alignmentLines().lines
                    for (entry in parentMapping.entries) {
                        Walker.addLine(
                            this,
                            entry.key as AlignmentLine,
                            (entry.value as Number).toInt(),
                            layout.innerCoordinator(),
                        )
                    }
                    // After the child's own lines, each coordinator from the child's inner one
                    // outward adds its lines. The walk stops at the owner's inner coordinator,
                    // which is excluded, and each outer link must be non-null until then.
                    var currentNode = layout.innerCoordinator().outer!!
                    val stopNode = (owner as Layout).innerCoordinator()
                    while (currentNode != stopNode) {
                        val nodeMapping = linesOf(currentNode)
                        for (entry in nodeMapping.keys) {
                            Walker.addLine(this, entry, positionOf(currentNode, entry), currentNode)
                        }
                        currentNode = currentNode.outer!!
                    }
                }
                return Unit
            }
            14 -> {
                val event = p as Event
                (target as Dispatcher).add(event)
                // Always accepts after queueing the event.
                return true
            }
            15 -> {
                return (p as Sized).matches((target as Size).key)
            }
            16 -> {
                val block2 = p as Insets
                val insetsListener = (target as Owner)
                    .view.insetsListener
                // Nothing is provided while the insets listener has no registered listeners.
                if (insetsListener.listeners.size() > 0) {
                    val packed = block2.coordinates().size()
                    val typeSet = insetsListener.insetsByType
                    // The coordinates' size is packed into a Long with width in the high 32 bits
                    // and height in the low 32; for example 0x00000064000000C8 gives width 100 and
                    // height 200.
                    val width = (packed shr 32).toInt()
                    val height = (packed and 0xffffffffL).toInt()
                    for (typeValue in Insets2.types) {
                        val values = typeSet.get(typeValue)!! as InsetsValues
                        val rulers = typeValue as InsetsRulers
                        Insets2.provideInsets(block2, rulers.rulers, values.insets, width, height)
                        // Source and target insets are provided only while that inset type is
                        // animating; current and max insets are always provided.
                        if (values.animating.value as Boolean) {
                            Insets2.provideInsets(block2, values.sourceRulers, values.sourceInsets, width, height)
                            Insets2.provideInsets(block2, values.targetRulers, values.targetInsets, width, height)
                        }
                        Insets2.provideInsets(block2, rulers.maxRulers, values.maxInsets, width, height)
                    }
                    val rectList = insetsListener.rects
                    if (rectList.isNotEmpty()) {
                        val boundsList = insetsListener.rectRulers
                        val content = rectList.content
                        val size = rectList.size
                        // Rect holders and rect rulers are matched by index, so both lists must
                        // stay the same length and in the same order.
                        for (index in 0 until size) {
                            val boundsHolder = content[index] as MutableValueState
                            val boundsChecker = boundsList.get(index) as RectRulers
                            val holderChecker = boundsHolder.value as Rect
                            block2.provide(boundsChecker.left(), holderChecker.left)
                            block2.provide(boundsChecker.top(), holderChecker.top)
                            block2.provide(boundsChecker.right(), holderChecker.right)
                            block2.provide(boundsChecker.bottom(), holderChecker.bottom)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                return (target as Resolver).contains((p as Measure).id)
            }
            18 -> {
                return ResourceLookup.describe((p as Measure), (target as Resources))
            }
            19 -> {
                val effectScope = p as ScopeReceiver
                // The receiver is not used; a new Holder4 wraps the target.
                return Holder4(11, target as Holder6)
            }
            20 -> {
                return Unit.apply {
                    // The flag is switched only if it was false, so repeated calls send once until
                    // something resets it.
                    if (Flags.sendScheduled.compareAndSet(false, true)) {
                        (target as Final).trySend(Unit)
                    }
                }
            }
            21 -> {
                (target as Holder7).apply {
                    val scrollState = (p as Draw)
                    val unitValue = scrollState.drawContext()
                        .canvas()
                    val mappingAction = drawBlock
                    // The draw block, if set, gets the canvas and the current layer cast to Box.
                    mappingAction?.invoke(unitValue, scrollState.drawContext().layer as Box)
                }
                return Unit
            }
            22 -> {
                (p as Ref).apply {
                    // The ref's session, if any, is released and cleared before the ref is removed
                    // from the job.
                    val task = session
                    task?.let {
                        release(it)
                        session = null
                    }
                }
                (target as ChatJob).apply {
                    val broadcastManager = sessions
                    val defaultContext = p as Ref
                    val mapping = broadcastManager.content
                    val broadcastList = broadcastManager.size
                    for (index in 0 until broadcastList) {
                        // Only the first matching ref is removed; the idle action runs once no
                        // sessions remain.
                        if (mapping[index] == defaultContext) {
                            broadcastManager.removeAt(index)
                            break
                        }
                    }
                    if (broadcastManager.size == 0) {
                        idleAction.perform()
                    }
                }
                return Unit
            }
            23 -> {
                when {
                    // A detached node stops the walk below it while traversal goes on elsewhere.
                    !(p as Node2).node.isAttached -> {
                        return Walk.SkipSubtreeAndContinueTraversal
                    }
                    // An attached node with a next node checks that node with a new instance of
                    // this same kind. Only if the check says continue are that node's descendants
                    // walked with the same instance.
                    p.nextNode?.also {
                        val visitorBlock = target as Visitor
                        val lambdaChecker = BranchLambda(23, visitorBlock)
                        if (lambdaChecker.invoke(it) == Walk.ContinueTraversal) {
                            Walker2.traverseDescendants(
                                it,
                                lambdaChecker
                            )
                        }
                    } != null -> {}
                }
                // The links are cleared after the visit, whatever branch ran.
                p.nextNode = null
                p.lastNode = null
                return Walk.ContinueTraversal
            }
            24 -> {
                val scope = p as Pass
                (target as Holder9).handle(scope)
                scope.complete()
                return Unit
            }
            else -> {} // Param setter
        }
        val block = p as GraphicsLayerHolder
        (target as Params).apply {
            // Elevation is scaled by the holder's density; for example elevation 4 at density 2.5
            // gives a shadow elevation of 10.
            block.setShadowElevation(
                block.density * elevation
            )
            block.setShape(shape)
            block.setClip(clip)
            block.setAmbientShadowColor(ambientColor)
            block.setSpotShadowColor(spotColor)
        }
        return Unit
    }
}
