/*
 * Deferred call to ChatScreenKt.renderAttachMenu that keeps the ChatCopy, the selected index, the
 * enabled flag and four Action callbacks, so the menu can be replayed with a new Composer.
 */
package app.chat;

import app.core.Unit;
import app.models.ChatCopy;
import functions.Action;
import functions.BinaryFn;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class SelectableListLambda implements BinaryFn {
    public final ChatCopy items;
    /**
     * Passed to renderAttachMenu as it is; no range check on the index happens here.
     */
    public final int selectedIndex;
    public final boolean enabled;
    public final Action onPrimary;
    public final Action onSecondary;
    public final Action onTertiary;
    public final Action onRetry;
    public final int changed;

    public SelectableListLambda(ChatCopy items, int selectedIndex, boolean enabled, Action onPrimary, Action onSecondary, Action onTertiary, Action onRetry, int changed) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 of changed is forced on before updateChangedFlags, so 6 becomes 7; the Integer
        // argument is read but not used.
        int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
        ChatScreenKt.renderAttachMenu(this.items, this.selectedIndex, this.enabled, this.onPrimary, this.onSecondary, this.onTertiary, this.onRetry, composer, n);
        return Unit.INSTANCE;
    }
}
