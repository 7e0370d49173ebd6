/*
 * Composes a circular panel indicator. drawPanel takes container and content colors from the
 * ThemeColors composition local, unless it keeps the caller's values. It then passes the state,
 * open flag and modifier to drawScaffold, together with a remembered composable lambda built from
 * IndicatorContent. drawScaffold sizes the modifier to PullRefresh.indicatorSize and adds a
 * remembered draw-with-content clip, a layout block from IndicatorLayout and a background of the
 * chosen color and shape. It then emits one centered box node and invokes the content lambda
 * inside it. Both functions end by storing a restart object, built from their final argument
 * values, on the returned recompose scope.
 */
package app.chat.ui

import draw.DrawModifiers
import foundation.FoundationModifiers
import graphics.Shape
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.BoxScopeInstance
import layout.Boxes
import layout.LayoutLambdas
import layout.Sizes
import material.ThemeColorLocals
import material.ThemeColors
import measure.LayoutModifiers
import measure.MeasurePolicy
import node.NodeConstructor
import node.NodeUpdater
import node.UiNodeOps
import runtime.ComposerConstants
import runtime.ComposerHelpers
import runtime.ComposerImpl
import runtime.CompositionLocal
import runtime.CompositionLocalMap
import runtime.EmptyMarker
import runtime.RecomposeScopeImpl
import shape.CornerShape
import shape.CornerShapes
import shared.SharedCode
import tokens.Elevations
import ui.AlignmentImpl
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier

/**
 * Holds the defaults that both composables fall back to when they recompute defaults.
 */
object ChatScreens {

    @JvmField
    val shape: CornerShape = CornerShapes.circle

    @JvmField
    val baseSize: Float

    @JvmField
    val defaultWidth: Float

    @JvmField
    val defaultElevation: Float

    /**
     * Order matters: baseSize must be assigned before defaultWidth reads it, because reading an
     * unassigned val here does not compile.
     */
    init {
        baseSize = 80f
        defaultWidth = baseSize
        // drawScaffold uses this as its elevation whenever it recomputes defaults, replacing
        // whatever elevation was passed in.
        defaultElevation = Elevations.defaultLevel
    }

    /**
     * Draws the indicator inside [drawScaffold], taking its colors from the current theme
     * unless the caller supplied them.
     */
    fun drawPanel(
        state: ChatPanelState,
        isOpen: Boolean,
        theme: Modifier,
        mode: Long,
        width: Long,
        scope: Float,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // These are copied into vars because the defaults branch may overwrite them, and the
        // restart object captures the possibly overwritten values.
        var mode = mode
        var width = width
        var scope = scope
        composer.startRestartGroup(-1076870256)
        // Bit flags telling which arguments changed since the last composition.
        val dirty = changed or (if (composer.changed(state)) 4 else 2) or
            (if (composer.changed(isOpen)) 32 else 16) or
            (if (composer.changed(theme)) 256 else 128) or 0x12400
        // shouldExecute gets bit 0 of dirty and the result of comparing the masked dirty bits with
        // a fixed pattern; when it returns false, the whole group is skipped.
        if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.startDefaults()
            val flags: Int
            // When the caller sets bit 0 of changed and the defaults are still valid, the theme
            // lookup is skipped, and mode, width and scope keep the values passed in.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                flags = dirty and 0x7fc00.inv()
            } else {
                val local: CompositionLocal = ThemeColorLocals.local
                // Both colors come from the same ThemeColors local. The container color becomes
                // the fill drawScaffold paints, and the content color becomes width, which only
                // IndicatorContent receives.
                mode = (composer.consume(local) as ThemeColors).containerColor
                width = (composer.consume(local) as ThemeColors).contentColor
                flags = dirty and 0x7fc00.inv()
                // This replaces any passed scope with 80, and drawScaffold receives it as
                // targetMainWorld.
                scope = defaultWidth
            }
            composer.endDefaults()
            // The null shape and 0.0f elevation are placeholders, because drawScaffold swaps in
            // its own shape and elevation defaults when it recomputes them. The last argument
            // keeps the state, open and modifier bits of flags at the same positions, since
            // drawScaffold uses the same slots for them.
            drawScaffold(
                state,
                isOpen,
                theme,
                scope,
                null,
                mode,
                0.0f,
                ComposableLambdas.rememberComposableLambda(298232649, IndicatorContent(isOpen, width, state), composer),
                composer,
                (flags and 0x380) or ((flags and 0xe) or 0xc00000 or (flags and 0x70)) or 0x6000000,
            )
        } else {
            // Skipping leaves the previously emitted indicator as it was.
            composer.skipToGroupEnd()
        }
        // Only a non-null scope gets a block, and it replays drawPanel with the resolved colors
        // and scope and the original changed value.
        val restartScope: RecomposeScopeImpl? = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = DrawPanelRestart(this, state, isOpen, theme, mode, width, scope, changed)
        }
    }

    /**
     * Lays out the clipped, shaped box that hosts [zIndex] and follows the drag of [dragState].
     */
    fun drawScaffold(
        dragState: ChatPanelState,
        open: Boolean,
        flag: Modifier,
        targetMainWorld: Float,
        shape: Shape?,
        color: Long,
        elevation: Float,
        zIndex: ComposableLambda,
        composer: ComposerImpl,
        changed: Int,
    ) {
        // This is a var so the defaults branch can replace it with defaultElevation.
        var elevation = elevation
        composer.startRestartGroup(-1341144489)
        // Each argument is compared only when the caller left its slot in changed at zero;
        // otherwise the caller's bits are kept. For example, with no 0x6 bits in changed, a
        // changed dragState adds 4 and an unchanged one adds 2.
        var dirty: Int = if ((changed and 6) == 0) {
            (if (composer.changed(dragState)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(open)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(flag)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(targetMainWorld)) 2048 else 1024)
        }
        // The shape and elevation slots are never compared and get fixed bits instead, and these
        // slots are cleared again from flags after defaults.
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(color)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or 0x80000
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInstance(zIndex)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(this)) 67108864 else 33554432)
        }
        val usedShape: Shape?
        if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.startDefaults()
            val defaultShape: Shape?
            val flags: Int
            // With valid defaults and bit 0 set, the caller's shape is kept. Otherwise the circle
            // shape and defaultElevation replace the shape and elevation that were passed in.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                flags = dirty and 0x38e000.inv()
                defaultShape = shape
            } else {
                flags = dirty and 0x38e000.inv()
                defaultShape = ChatScreens.shape
                elevation = defaultElevation
            }
            composer.endDefaults()
            val sized: Modifier = Sizes.size(flag, PullRefresh.indicatorSize)
            // The clip lambda is built once: on first composition rememberedValue returns the
            // Empty marker, so LayoutLambdas(11) is created and stored, and later passes reuse it.
            var clip: Any? = composer.rememberedValue()
            val empty: EmptyMarker = ComposerConstants.Empty
            if (clip == empty) {
                clip = LayoutLambdas(11)
                composer.updateRememberedValue(clip)
            }
            val drawn: Modifier = DrawModifiers.drawWithContent(sized, clip as Function1<*, *>)
            // The layout block is rebuilt only when one of its inputs changed.
            val inputsChanged = ((flags and 0x70) == 32) or ((flags and 0xe) == 4) or
                (((((flags and 0x1c00) xor 0xc00) > 2048) && composer.changed(targetMainWorld)) || ((flags and 0xc00) == 2048)) or
                composer.changed(elevation) or composer.changed(defaultShape)
            // The IndicatorLayout block is rebuilt when dragState, open, targetMainWorld,
            // elevation or the shape changed, or when nothing is stored yet. usedShape is
            // defaultShape in both branches.
            var layoutBlock: Any? = composer.rememberedValue()
            if (!inputsChanged && layoutBlock != empty) {
                usedShape = defaultShape
            } else {
                usedShape = defaultShape
                val block = IndicatorLayout(dragState, open, targetMainWorld, elevation, usedShape)
                composer.updateRememberedValue(block)
                layoutBlock = block
            }
            // The background is applied outside the layout block, filled with color and clipped to
            // usedShape.
            val boxed: Modifier = FoundationModifiers.background(
                LayoutModifiers.layout(drawn, layoutBlock as Function3<*, *, *, *>),
                color,
                usedShape,
            )
            val center: AlignmentImpl = Alignments.center
            val boxFlags = ((flags shr 12) and 0x1c00) or 0x30
            val measurePolicy: MeasurePolicy = Boxes.measurePolicy(center, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized: Modifier = ComposedModifiers.materialize(composer, boxed)
            val constructor: NodeConstructor = UiNodeOps.constructor
            // One reusable node is emitted: it is created while inserting and otherwise reused.
            // Its measure policy, locals, key hash and modifier are then written before the
            // content runs.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerHelpers.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
            ComposerHelpers.set(composer, localMap, UiNodeOps.setResolvedCompositionLocals)
            val setHash: NodeUpdater = UiNodeOps.setCompositeKeyHash
            // The key hash is written on insertion or when the remembered value differs from the
            // current hash.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                SharedCode.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
            }
            ComposerHelpers.set(composer, materialized, UiNodeOps.setModifier)
            // Worked example: if flags has the zIndex bit 0x400000, boxFlags is 0x430 and
            // contentFlags is 0x16. With 0x800000 instead, boxFlags is 0x830 and contentFlags is
            // 0x26.
            val contentFlags: Int = ((boxFlags shr 6) and 0x70) or 6
            zIndex.invoke(BoxScopeInstance.INSTANCE, composer, contentFlags)
            // This closes the node opened by startReusableNode, after its content has been
            // composed.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
            // When skipped, the restart object captures the caller's shape rather than a default.
            usedShape = shape
        }
        val restartScope: RecomposeScopeImpl? = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = DrawScaffoldRestart(
                this, dragState, open, flag, targetMainWorld, usedShape, color, elevation, zIndex, changed,
            )
        }
    }
}
