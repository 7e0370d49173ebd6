/*
 * Measures its child unchanged and places it in a graphics layer configured by `block`, which
 * placement hands to DispatchLambda kind 0. For semantics, it either reuses a skipped
 * coordinator's recorded layer or runs `block` against a shared holder from GraphicsLayerPool. It
 * then sets the resulting layer on the semantics scope only when something was recorded. The
 * pooled holder is reset before each use, so no values carry over from an earlier caller.
 */
package ui.modifiers

import app.agent.Gate
import ui.modifiers.ColorScheme
import app.measure.MeasureResult
import app.measure.MeasureScope
import app.measure.Measurable
import app.modifier.Node
import app.node.DrawModifier
import app.node.LayoutModifier
import app.node.Walker2
import app.scan.ArgAction
import ui.modifiers.DimensUtils
import app.semantics.Scope
import app.snapshot.SnapshotManager

class BlockGraphicsLayerModifier(
    var block: ArgAction,
) : Node(), DrawModifier, LayoutModifier {

    override val shouldAutoInvalidate: Boolean get() = false

    override val mergeDescendants: Boolean get() = false

    override fun Scope.applySemantics() {
        val _this = this
        // When this coordinator is skipped, its already recorded layer and flag are used and
        // `block` is not run again.
        val coordinator = Walker2.requireCoordinator(this@BlockGraphicsLayerModifier, 2)
        val layer: ScanBlock
        val containerSize: Boolean
        if (coordinator.isSkipped) {
            layer = coordinator.recorded
            containerSize = coordinator.hasRecorded
        } else {
            // The shared layer scope is reused between calls
            if (GraphicsLayerPool.layer == null) {
                GraphicsLayerPool.layer = GraphicsLayerHolder()
            } else {
                // The holder is a single shared instance, so reset clears whatever the previous
                // caller wrote before `block` writes into it.
                GraphicsLayerPool.layer!!.reset()
            }
            val recordLayer = GraphicsLayerPool.layer!!
            recordLayer.density = coordinator.layoutNode.density
            recordLayer.size = Gate.toSize(coordinator.size)
            val snapshot = SnapshotManager.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            // `block` runs with the current snapshot made current, and the finally restores the
            // previous one and its read observer even if `block` throws.
            val previous = SnapshotManager.makeCurrent(snapshot)
            try {
                block.invoke(recordLayer)
            } finally {
                SnapshotManager.restoreCurrent(snapshot, previous, readObserver)
            }
            layer = recordLayer.recorded
            containerSize = recordLayer.hasRecorded
        }
        // When nothing was recorded, the semantics scope is left without a layer.
        if (!containerSize) return
        DimensUtils.setLayer(_this, layer)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Size is the child's size with no change; positioning with the layer is deferred to
        // DispatchLambda kind 0, which reads this modifier's current `block` when placement runs.
        return layout(
            placeable.width,
            placeable.height,
            ColorScheme.empty,
            DispatchLambda(0, placeable, this@BlockGraphicsLayerModifier),
        )
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
