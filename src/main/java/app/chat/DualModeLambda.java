/*
 * Captured composable call with two shapes, each set by its own constructor. The ChatCopy
 * constructor sets variant 0 and renders ChatScreenKt.showDictationControls. The Modifier2
 * constructor sets variant 1 and renders SwitchKt.Switch. The fields first, second, onClick and
 * onValue hold different types in each variant, so invoke casts them according to variant, while
 * enabled, selected and changed are shared by both.
 */
package app.chat;

import app.compose.wrap.MessagePart;
import app.compose.wrap.SwitchKt;
import app.core.Unit;
import app.models.ChatCopy;
import flow.FlowHelpers;
import functions.Action;
import functions.ArgAction;
import functions.BinaryFn;
import modifier.Modifier2;
import runtime.ComposeRuntime;
import runtime.Composer;
import ui.modifiers.SwitchStyle;

public final class DualModeLambda implements BinaryFn {
    public final int variant;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final boolean selected;
    public final Object onClick;
    public final Object onValue;
    public final int changed;

    public DualModeLambda(ChatCopy chatCopy, DictationRecorder dictationRecorder, boolean enabled, boolean selected, Action action, ArgAction argAction, int changed) {
        this.variant = 0;
        this.first = chatCopy;
        this.second = dictationRecorder;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = action;
        this.onValue = argAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 hits the empty case 0 and leaves the switch, reaching the dictation call
        // below; only variant 1 takes the default branch.
        switch (this.variant) {
            default: {
                Modifier2 modifier2 = (Modifier2)this.first;
                MessagePart messagePart = (MessagePart)this.second;
                FlowHelpers flowHelpers = (FlowHelpers)this.onClick;
                SwitchStyle style = (SwitchStyle)this.onValue;
                Composer composer = (Composer)p1;
                ((Integer)p2).getClass();
                // As in the dictation path, bit 0 is set in changed before updateChangedFlags, so
                // 0 becomes 1.
                int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
                SwitchKt.Switch(modifier2, this.enabled, this.selected, messagePart, flowHelpers, style, composer, n);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        ChatCopy strings = (ChatCopy)this.first;
        DictationRecorder source = (DictationRecorder)this.second;
        Action onYes = (Action)this.onClick;
        ArgAction onConfirm = (ArgAction)this.onValue;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
        ChatScreenKt.showDictationControls(strings, source, this.enabled, this.selected, onYes, onConfirm, composer, n);
        return Unit.INSTANCE;
    }

    public DualModeLambda(Modifier2 modifier2, boolean enabled, boolean selected, MessagePart messagePart, FlowHelpers flowHelpers, SwitchStyle style, int changed) {
        this.variant = 1;
        this.first = modifier2;
        this.enabled = enabled;
        this.selected = selected;
        // The second constructor stores messagePart in second, and flowHelpers and style in
        // onClick and onValue, which matches the casts in the default branch of invoke.
        this.second = messagePart;
        this.onClick = flowHelpers;
        this.onValue = style;
        this.changed = changed;
    }
}
