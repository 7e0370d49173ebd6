/*
 * Restart lambda that calls one of three composables again with the arguments captured at
 * construction. Each constructor fixes kind and spreads its arguments over the shared generic
 * slots in its own order, and invoke casts them back from the same slots: kind 0 feeds
 * BirthDateContent.showLabeledAction, kind 1 SwitchComposable.content, and any other kind
 * SwitchDefaults.content. The incoming changed argument is only cast and null-checked; the stored
 * changed value with bit 0 set goes through ComposeRuntime.updateChangedFlags, and mask is
 * forwarded as is.
 */
package app.screens2;

import app.core.Unit;
import app.functions.Action;
import app.functions.BinaryFn;
import app.functions.Callback3;
import app.lambdas.ComposableLambda;
import app.measure.ItemState;
import app.compose.wrap.RecorderState;
import app.compose.wrap.ReloadLambda;
import app.compose.wrap.SwitchComposable;
import app.compose.wrap.SwitchDefaults;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.ui.Modifier2;
import ui.modifiers.StyleSpec;

public final class DialogActionA implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    /**
     * Generic argument slots; the type each holds depends on the constructor that set it, so a
     * cast in invoke must match that constructor's assignment for the same kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The one Action argument every kind takes, kept in a typed field rather than a slot.
     */
    public final Action action;
    public final boolean flag;
    /**
     * Changed flags captured from the original call; invoke ORs in 1 before updateChangedFlags, so
     * for example 6 becomes 7.
     */
    public final int changed;
    /**
     * Default-argument mask, forwarded unchanged to whichever composable kind selects.
     */
    public final int mask;

    /**
     * Kind 0 constructor: the four strings fill first to fourth and the second Action goes into
     * fifth, matching the casts in case 0.
     */
    public DialogActionA(String first, String second, Action action, String third, String fourth, boolean flag, Action fifth, int changed, int mask) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.fifth = fifth;
        this.changed = changed;
        this.mask = mask;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                String fourthText = (String) this.fourth;
                Action fifthAction = (Action) this.fifth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                BirthDateContent.showLabeledAction(firstText, secondText, this.action, thirdText, fourthText, this.flag, fifthAction, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask);
                break;
            case 1:
                ComposableLambda composableLambda = (ComposableLambda) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                BinaryFn content = (BinaryFn) this.third;
                RecorderState recorderState = (RecorderState) this.fourth;
                ItemState itemState = (ItemState) this.fifth;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The action is passed second and the flag fifth, between content and the recorder
                // state, so argument order differs from slot order.
                SwitchComposable.content(composableLambda, this.action, modifier, content, this.flag, recorderState, itemState, composer2, ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask);
                break;
            default:
                Modifier2 switchModifier = (Modifier2) this.first;
                StyleSpec styleSpec = (StyleSpec) this.second;
                ReloadLambda reloadLambda = (ReloadLambda) this.third;
                ItemState switchItemState = (ItemState) this.fourth;
                Callback3 trailing = (Callback3) this.fifth;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The action leads here, with the flag third, after the modifier.
                SwitchDefaults.content(this.action, switchModifier, this.flag, styleSpec, reloadLambda, switchItemState, trailing, composer3, ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask);
                break;
        }
        // Every branch returns Unit.INSTANCE as the lambda's result.
        return Unit.INSTANCE;
    }

    /**
     * Kind 1 constructor; first to fifth hold the lambda, modifier, content, recorder state and
     * item state, in that order.
     */
    public DialogActionA(ComposableLambda composableLambda, Action action, Modifier2 modifier, BinaryFn content, boolean flag, RecorderState recorderState, ItemState itemState, int changed, int mask) {
        this.kind = 1;
        this.first = composableLambda;
        this.action = action;
        this.second = modifier;
        this.third = content;
        this.flag = flag;
        this.fourth = recorderState;
        this.fifth = itemState;
        this.changed = changed;
        this.mask = mask;
    }

    /**
     * Kind 2 constructor; first to fifth hold the modifier, style, reload lambda, item state and
     * trailing callback.
     */
    public DialogActionA(Action action, Modifier2 modifier, boolean flag, StyleSpec styleSpec, ReloadLambda reloadLambda, ItemState itemState, Callback3 trailing, int changed, int mask) {
        this.kind = 2;
        this.action = action;
        this.first = modifier;
        this.flag = flag;
        this.second = styleSpec;
        this.third = reloadLambda;
        this.fourth = itemState;
        this.fifth = trailing;
        this.changed = changed;
        this.mask = mask;
    }
}
