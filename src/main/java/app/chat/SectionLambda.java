/*
 * Captured composable call shared by four ChatScreenKt sections, which all take the same ChatCopy,
 * Action and changed mask. variant 0 renders renderTopBar, 1 renders CopyLetterBar and 2 renders
 * showMemoryDetail; any other value renders showOfflineBanner.
 */
package app.chat;

import app.core.Unit;
import app.models.ChatCopy;
import functions.Action;
import functions.BinaryFn;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class SectionLambda
implements BinaryFn {
    public final int variant;
    public final ChatCopy items;
    public final Action onAction;
    public final int changed;

    public SectionLambda(ChatCopy items, Action onAction, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int n = this.variant;
        // The Composer is cast once, before the switch, because every branch needs it.
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (n) {
            default: {
                int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                ChatScreenKt.showOfflineBanner(this.items, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                ChatScreenKt.showMemoryDetail(this.items, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                ChatScreenKt.CopyLetterBar(this.items, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
            // Case 0 is empty and leaves the switch, reaching the renderTopBar call below.
            case 0: 
        }
        // As in each branch, bit 0 of changed is set before conversion, so 0 becomes 1.
        int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
        ChatScreenKt.renderTopBar(this.items, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
