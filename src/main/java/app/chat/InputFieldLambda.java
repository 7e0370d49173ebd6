/*
 * Deferred call to ChatScreenKt.showLabeledIcon that keeps all of its arguments, so the call can
 * be replayed with a fresh Composer.
 */
package app.chat;

import app.core.Unit;
import functions.Action;
import functions.BinaryFn;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class InputFieldLambda implements BinaryFn {
    public final String label;
    public final float weight;
    /**
     * durationMillis and timeoutMillis are stored as given; nothing here checks their range or
     * their order.
     */
    public final long durationMillis;
    public final long timeoutMillis;
    public final String placeholder;
    public final String hint;
    public final boolean singleLine;
    public final Action onChanged;
    public final int changed;
    public final int defaultFlags;

    public InputFieldLambda(String label, float weight, long durationMillis, long timeoutMillis, String placeholder, String hint, boolean singleLine, Action onChanged, int changed, int defaultFlags) {
        this.label = label;
        this.weight = weight;
        this.durationMillis = durationMillis;
        this.timeoutMillis = timeoutMillis;
        this.placeholder = placeholder;
        this.hint = hint;
        this.singleLine = singleLine;
        this.onChanged = onChanged;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // Only changed is adjusted: bit 0 is set (4 becomes 5) and the result goes through
        // updateChangedFlags. defaultFlags goes through unchanged, and the Integer argument is
        // only cast.
        int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
        ChatScreenKt.showLabeledIcon(this.label, this.weight, this.durationMillis, this.timeoutMillis, this.placeholder, this.hint, this.singleLine, this.onChanged, composer, n, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
