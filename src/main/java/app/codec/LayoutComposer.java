/*
 * Composes a layout with ArrangementDirection.Horizontal from $params. Dirty bit masks compare
 * each argument with the last composition, and the body is skipped when nothing changed. Otherwise
 * only the remembered pieces whose inputs changed are rebuilt: a derived-state value reference, a
 * ScrollRemember, a coroutine scope and a MeasureLayout. Semantics, optional bounds, insets and
 * click modifiers are then chained onto the caller's modifier and handed to ScrollLayoutKt.layout.
 * The restart group at the end lets the runtime call it again with the same arguments.
 */
package app.codec;

import callbacks.ArgAction;
import coroutines.CoroutineScope;
import app.ui.MultiTask;
import app.ui.ReceiverPropertyRef;
import gestures.ArrangementDirection;
import gestures.LayoutInsets;
import ui.modifiers.ViewContext;
import lazylayout.DefaultSpec;
import lazylayout.ItemSpec;
import lazylayout.ScrollLayoutKt;
import lazylayout.ScrollParams;
import lazylist.ComposeParams;
import lazylist.DensityCallback;
import lazylist.MeasureLayout;
import lazylist.MinMaxHolder;
import lazylist.ScrollPositionFn;
import lazylist.ScrollRemember;
import lazylist.UpdateCallback;
import app.measure.ItemState;
import app.measure.PagerState;
import platform.CompositionLocals;
import app.meta.ValueDescriptor;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.DerivedState;
import runtime.EmptyKey;
import runtime.MutableInt;
import runtime.MutableState;
import runtime.ScopeUpdateScope;
import runtime.ValueNode;
import scrolling.Clickables;
import scrolling.Constraints;
import ui.Alignment2;
import ui.Modifier2;
import ui.ModifierCompanion;

public abstract class LayoutComposer {
    public static final void composeLayout(final Modifier2 modifier, final ComposeParams $params, final ItemState $itemState, final LayoutInsets insets, final boolean scrollable, final Constraints $modsConstraints, final Alignment2 mainAlign, final PagerState $pagerState, final ArgAction $currentText, Composer $composer, int $changed, int $changed1) {
        // Every start here is matched by endRestartGroup after both branches, so the group stays
        // balanced whether the body runs or is skipped.
        $composer.startRestartGroup(924924659);
        // The dirty masks record which arguments changed since the last composition
        int $dirty = $changed;
        // Each argument owns a three-bit slot; a caller value of 0 in its pair means unknown, so
        // the composer is asked. It then writes 4 into the slot when the argument changed or 2
        // when it is the same, here giving 4 or 2 for slot 0.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(modifier) ? 4 : 2;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed($params) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed($itemState) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            // Slots 3 and 4 compare the constant false, so after the first composition they always
            // settle to unchanged.
            $dirty |= $composer.changed(false) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changed(false) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0) {
            $dirty |= $composer.changed(insets) ? 131072 : 65536;
        }
        if (($changed & 0x180000) == 0) {
            $dirty |= $composer.changed(scrollable) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= $composer.changed($modsConstraints) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            // Slot 8 has no argument behind it and is marked unchanged without any comparison.
            $dirty |= 33554432;
        }
        // Slot 9 of the first mask and slot 0 of the second get both flag bits set directly, again
        // without asking the composer.
        int $dirty2 = $dirty | 805306368;
        int $dirty1 = $changed1 | 6;
        if (($changed1 & 0x30) == 0) {
            $dirty1 |= $composer.changed(mainAlign) ? 32 : 16;
        }
        if (($changed1 & 0x180) == 0) {
            $dirty1 |= $composer.changed($pagerState) ? 256 : 128;
        }
        if (($changed1 & 0xc00) == 0) {
            $dirty1 |= $composer.changedInstance($currentText) ? 2048 : 1024;
        }
        // Mask 306783379 picks bit 0 plus the low flag bit of slots 0 to 9. Equality with
        // 306783378 means every slot reads unchanged and no forced run is requested; 1171 and 1170
        // do the same for slots 0 to 3 of the second mask. Only then is the second argument false,
        // and the composer may skip.
        if ($composer.shouldExecute($dirty2 & 1, !(($dirty2 & 306783379) == 306783378 && ($dirty1 & 1171) == 1170))) {
            $composer.startDefaults();
            if (($changed & 1) != 0 && !$composer.getSkipping()) {
                $composer.skipToGroupEnd();
            }
            // Clears bits 25 to 27, the slot 8 flags set unconditionally above.
            int $dirty3 = $dirty2 & 0xf1ffffff;
            $composer.endDefaults();
            // Moves the $params flags down to the low slot, so later tests read them with masks 6
            // and 4.
            int $paramsBits = $dirty3 >> 3 & 0xe;
            int $providerDirty = $paramsBits | $dirty1 >> 6 & 0x70;
            MutableState currentTextState = ComposeRuntime.rememberUpdated($currentText, $composer);
            // Worked through: with flags 0 (unknown), 0 ^ 6 = 6 > 4, so the composer is asked.
            // Flags 4 (changed) pass the second test. Flags 2 (same) give 4 and fail both tests.
            boolean providerChanged = ($providerDirty & 0xe ^ 6) > 4 && $composer.changed($params) || ($providerDirty & 6) == 4;
            Object hybridRecompose4Compose = $composer.rememberedValue();
            EmptyKey empty = ComposerCompanion.empty;
            // Rebuilt only on the first composition or when $params changes. New $currentText
            // values reach the DensityCallback through currentTextState, so they never force a
            // rebuild.
            if (providerChanged || hybridRecompose4Compose == empty) {
                MinMaxHolder intrinsSize12 = new MinMaxHolder();
                intrinsSize12.min = new MutableInt(Integer.MAX_VALUE);
                intrinsSize12.max = new MutableInt(Integer.MAX_VALUE);
                Class<ValueNode> valueNodeClass = ValueNode.class;
                EmptyKey policy = EmptyKey.defaultPolicy;
                DensityCallback densityCallback = new DensityCallback(currentTextState, 0);
                DerivedState scrollRemember2 = ComposeRuntime.derivedState(policy, densityCallback);
                MultiTask multiTask = new MultiTask(scrollRemember2, $params, intrinsSize12, 2);
                DerivedState scrollRemember3 = ComposeRuntime.derivedState(policy, multiTask);
                // The two derived states are chained: MultiTask receives the DensityCallback
                // state, and the reference exposes the outer state's getValue as the
                // ValueDescriptor used below.
                hybridRecompose4Compose = new ReceiverPropertyRef(0, 1, valueNodeClass, scrollRemember3, "value", "getValue()Ljava/lang/Object;");
                $composer.updateRememberedValue(hybridRecompose4Compose);
            }
            ValueDescriptor rawText3Compose4 = (ValueDescriptor) hybridRecompose4Compose;
            int $stateShift = $dirty3 >> 9;
            int $stateDirty = $paramsBits | $stateShift & 0x70;
            // A single | keeps both sides evaluated, so every composer.changed call runs in each
            // composition; skipping one would shift the slots read by the calls after it.
            boolean stateChanged = (($stateDirty & 0xe ^ 6) > 4 && $composer.changed($params) || ($stateDirty & 6) == 4)
                    | (($stateDirty & 0x70 ^ 0x30) > 32 && $composer.changed(false) || ($stateDirty & 0x30) == 32);
            // rememberedValue reads slots in call order, so these remember blocks must keep the
            // same sequence in every composition.
            Object scrollRemember = $composer.rememberedValue();
            if (stateChanged || scrollRemember == empty) {
                scrollRemember = new ScrollRemember($params);
                $composer.updateRememberedValue(scrollRemember);
            }
            ScrollParams gridA2 = (ScrollParams) scrollRemember;
            Object scopeValue = $composer.rememberedValue();
            // Created on the first composition and kept afterwards; no input ever invalidates it.
            if (scopeValue == empty) {
                scopeValue = ComposeRuntime.rememberCoroutineScope($composer);
                $composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            ViewContext viewContext = (ViewContext) $composer.consume(CompositionLocals.viewContext);
            ItemSpec itemSpec;
            // When the local flag is false the shared default spec is used; otherwise
            // MeasureLayout receives null.
            if (!(Boolean) $composer.consume(CompositionLocals.defaultSpecDisabled)) {
                itemSpec = DefaultSpec.instance;
            } else {
                itemSpec = null;
            }
            int $shifted1 = $dirty1 << 18;
            // Re-packs flags from both masks into the positions tested by measureChanged. For
            // example, mainAlign's flags at 0xc00000 equal to 8388608 mean changed, while 0 means
            // the composer is asked.
            int $measureDirty = $dirty3 & 0xfff0 | $stateShift & 0x380000 | $shifted1 & 0x1c00000 | $shifted1 & 0xe000000 | $dirty1 << 27 & 0x70000000;
            boolean measureChanged = (($measureDirty & 0x70 ^ 0x30) > 32 && $composer.changed($params) || ($measureDirty & 0x30) == 32)
                    | (($measureDirty & 0x380 ^ 0x180) > 256 && $composer.changed($itemState) || ($measureDirty & 0x180) == 256)
                    | (($measureDirty & 0x1c00 ^ 0xc00) > 2048 && $composer.changed(false) || ($measureDirty & 0xc00) == 2048)
                    | ((0xe000 & $measureDirty ^ 0x6000) > 16384 && $composer.changed(false) || ($measureDirty & 0x6000) == 16384)
                    | $composer.changed(0)
                    | (($measureDirty & 0x380000 ^ 0x180000) > 1048576 && $composer.changed((Object) null))
                    | (($measureDirty & 0x1c00000 ^ 0xc00000) > 8388608 && $composer.changed(mainAlign) || ($measureDirty & 0xc00000) == 8388608)
                    | (($measureDirty & 0xe000000 ^ 0x6000000) > 67108864 && $composer.changed($pagerState) || ($measureDirty & 0x6000000) == 67108864)
                    | (($measureDirty & 0x70000000 ^ 0x30000000) > 536870912 && $composer.changed((Object) null))
                    | $composer.changed(viewContext)
                    | $composer.changed(itemSpec);
            Object rememberedValue = $composer.rememberedValue();
            // The MeasureLayout is rebuilt when any tracked input changes, including viewContext
            // and itemSpec.
            if (measureChanged || rememberedValue == empty) {
                rememberedValue = new MeasureLayout($params, $itemState, rawText3Compose4, $pagerState, coroutineScope, viewContext, itemSpec, mainAlign);
                $composer.updateRememberedValue(rememberedValue);
            }
            MeasureLayout theme3 = (MeasureLayout) rememberedValue;
            ArrangementDirection alignFactor3 = ArrangementDirection.Horizontal;
            Modifier2 scrollModifierCompose4 = ModifierCompanion.INSTANCE;
            // Separate replaceable group keys keep the bounds state remembered in the scrollable
            // branch apart from the empty branch. A non-scrollable layout keeps the empty
            // companion modifier.
            if (!scrollable) {
                $composer.startReplaceableGroup(-2076718545);
                $composer.endReplaceableGroup(false);
            } else {
                $composer.startReplaceableGroup(-2077147368);
                // The bounds function depends only on $params, so only a $params change recreates
                // it.
                boolean boundsChanged = (($paramsBits & 0xe ^ 6) > 4 && $composer.changed($params) || ($paramsBits & 6) == 4) | $composer.changed(0);
                Object boundsState = $composer.rememberedValue();
                if (boundsChanged || boundsState == empty) {
                    ScrollPositionFn scrollPositionFn2 = new ScrollPositionFn($params);
                    $composer.updateRememberedValue(scrollPositionFn2);
                    boundsState = scrollPositionFn2;
                }
                scrollModifierCompose4 = ScrollLayoutKt.boundsModifier((ScrollPositionFn) boundsState, $params.scrollBehavior, alignFactor3);
                $composer.endReplaceableGroup(false);
            }

            // Chain order: the caller's modifier, then the index and count modifiers from $params,
            // wrapped with semantics. After that come the scroll modifier, the style insets and
            // finally the click handling.
            Modifier2 layoutMod4ComposeA = ScrollLayoutKt.semantics(modifier.then($params.index).then($params.count), rawText3Compose4, gridA2, alignFactor3, scrollable);
            Modifier2 layoutMod4Compose = layoutMod4ComposeA.then(scrollModifierCompose4)
                    .then($params.style.insets);
            Modifier2 bgMod4Compose = Clickables.apply(layoutMod4Compose, $params, alignFactor3, $modsConstraints, scrollable, insets, $params.density);

            // The change mask 0 passed here makes the callee compare its own arguments.
            ScrollLayoutKt.layout(rawText3Compose4, bgMod4Compose, $params.layoutState, theme3, $composer, 0);
        } else {
            // All inputs are unchanged, so the previous output is kept as is.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        // A scope exists only when this call can recompose. The callback keeps every argument and
        // the original masks, so the runtime can run this function again.
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new UpdateCallback(modifier, $params, $itemState, insets, scrollable, $modsConstraints, mainAlign, $pagerState, $currentText, $changed, $changed1);
        }
    }
}
