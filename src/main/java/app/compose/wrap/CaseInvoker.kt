/*
 * Wraps a caller-supplied content function in a single box layout node, with [kind] choosing the
 * modifier chain and the content alignment. Every branch of invoke walks the same sequence against
 * the Composer passed in. It checks the changed bits and either skips the group or builds the
 * node. To build it, it prepares a measure policy, the key hash, the current locals and a
 * materialized modifier. It then opens the node, creates or reuses it, writes those values, runs
 * the content and closes the node. The class holds no mutable state, so one instance can be
 * invoked repeatedly with different composers.
 */
package app.compose.wrap

import app.compose.node.ComposeApplier
import app.compose.node.ComposeNodeFns
import app.compose.runtime.Composer
import app.compose.runtime.CompositionContext
import app.compose.ui.Modifier
import app.compose.ui.ModifierCompanion
import app.func.BinaryFn
import app.measure.WeightModifier
import app.util.ErrorLogger

/**
 * Composable wrapper that emits a box layout node around [content].
 * [kind] selects which fixed modifier and alignment the box uses.
 */
class CaseInvoker(
    @JvmField val kind: Int,
    @JvmField val content: BinaryFn,
) : BinaryFn {

    /**
     * Always returns Unit; the work is done through side effects on the Composer in a. b carries
     * the changed bitmask supplied by the caller, and a ClassCastException results if a is not a
     * Composer or b is not a Number.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // The kind values map to these layouts: 0 gives plain insets plus horizontal centering, 1
        // gives a weight plus weighted insets plus centering, and 2 gives a bare weight. 3 centers
        // the content, 4 applies a spacing size, and 5, 6 and any other value share the plain
        // top-start layout.
        when (kind) {
            0 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                // Bit 0 of changed goes to shouldCompose as is, and the second argument is false
                // only when the low two bits equal binary 10. For example, changed = 2 gives (0,
                // false), changed = 3 gives (1, true), and changed = 0 gives (0, true).
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    // The insets come from AttachmentList.plain on the empty companion modifier,
                    // then Wrap appends horizontal centering, so the order of the chain is insets
                    // first and centering second.
                    val chain = app.measure.withInsets(
                        ModifierCompanion,
                        AttachmentList.plain,
                    ).then(app.measure.Wrap(
                        app.compose.ui.Alignment.centerHorizontally,
                    ))
                    // The topStart alignment and the false flag here are the same values used by
                    // every branch except kind 3, which passes center instead.
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    // The hash, the locals and the materialized modifier are all read from the
                    // composer before startNode. They therefore reflect the enclosing group rather
                    // than the node being opened.
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, chain)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    // startNode must come before createNode or useNode, and it is paired with the
                    // endNode(true) below. Removing either one leaves the composer's node nesting
                    // unbalanced.
                    c.startNode()
                    // Whether the node is new or reused follows c.inserting, so the first
                    // composition creates it from ComposeNodeFns.factory and later passes keep the
                    // existing node.
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    // The measure policy is written before the locals, the key hash and the
                    // modifier. The same write order is repeated in every branch.
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    // The key-hash setter runs only when the node is freshly inserted or the
                    // remembered value differs from the current hash. A reused node whose hash is
                    // unchanged therefore skips that write.
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    // The modifier is written last, after the policy, the locals and the hash, and
                    // just before the content is emitted inside the open node.
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    // Closes the node opened by startNode once the content has run, so anything
                    // the content emits becomes a child of this box.
                    c.endNode(true)
                } else {
                    // When shouldCompose declines, the whole group is skipped, so neither the node
                    // nor the content function is touched.
                    c.skipToGroupEnd()
                }
            }
            1 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    if (!(1f > 0.0)) {
                        ErrorLogger.report("invalid weight; must be greater than zero")
                    }
                    // The weight is 1f with the flag false, combined with the weighted attachment
                    // insets, and horizontal centering is appended just as in kind 0.
                    val chain = app.measure.withInsets(
                        WeightModifier(1f, false),
                        AttachmentList.weighted,
                    ).then(app.measure.Wrap(
                        app.compose.ui.Alignment.centerHorizontally,
                    ))
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, chain)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            2 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    if (!(1f > 0.0)) {
                        ErrorLogger.report("invalid weight; must be greater than zero")
                    }
                    // Kind 2 uses only a weight of 1f with the flag true, with no insets and no
                    // centering wrapper, and the modifier is materialized directly from it.
                    val mod: WeightModifier = WeightModifier(1f, true)
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, mod)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            3 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    // This is the only branch that aligns the box content to center instead of
                    // topStart. The modifier stays the bare companion.
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.center,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, ModifierCompanion)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            4 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    // The size modifier is built on the companion from Dimens.spacing, 0f and 2.
                    // The box itself keeps the top-start policy.
                    val mod: Modifier = app.measure.SizeModifiers.sized(
                        ModifierCompanion,
                        app.theme.Dimens.spacing,
                        0f,
                        2,
                    )
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, mod)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            5 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    // Kinds 5 and 6 and the else branch are identical: a top-start box with the
                    // unmodified companion as its modifier.
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, ModifierCompanion)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            6 -> {
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, ModifierCompanion)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for every kind outside 0 to 6, including negative values, and it behaves
                // exactly like kinds 5 and 6.
                val c = a as Composer
                val changed = (b as Number).toInt()
                if (c.shouldCompose(changed and 1, (changed and 0x3) != 0x2)) {
                    val init = app.measure.boxMeasurePolicy(
                        app.compose.ui.Alignment.topStart,
                        false,
                    )
                    val hash: Int = app.compose.runtime.ComposeRuntime.keyHash(c)
                    val comp: CompositionContext = c.currentLocals()
                    val merged: Modifier = app.compose.ui.Applier.materialize(c, ModifierCompanion)
                    val applier: ComposeApplier = ComposeNodeFns.factory
                    c.startNode()
                    if (c.inserting) c.createNode(applier) else c.useNode()
                    app.compose.runtime.ComposeRuntime.updateNode(c, init, ComposeNodeFns.setMeasurePolicy)
                    app.compose.runtime.ComposeRuntime.updateNode(c, comp, ComposeNodeFns.setLocals)
                    val updateBlock: app.compose.node.NodeSetter = ComposeNodeFns.setKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        app.compose.runtime.ReplacementTracker.updateKeyHash(hash, c, hash, updateBlock)
                    }
                    app.compose.runtime.ComposeRuntime.updateNode(c, merged, ComposeNodeFns.setModifier)
                    (0 as Int).also { content.invoke(c, it) }
                    c.endNode(true)
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
        // Unit is returned whether the node was composed or skipped, so callers get no signal
        // about which path ran.
        return Unit
    }

}
