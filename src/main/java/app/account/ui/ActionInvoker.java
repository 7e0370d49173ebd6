/*
 * Adapts a two-argument runtime call into a call of one of two LetterConsentScreensKt screens,
 * handing over the stored callback and the Composer from the first argument. kind picks the
 * screen, and mode feeds the change flags.
 */
package app.account.ui;

import app.core.Unit;
import functions.Action;
import functions.BinaryFn;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class ActionInvoker implements BinaryFn {
    public final int kind;
    public final Action callback;
    public final int mode;

    public ActionInvoker(int mode, int kind, Action callback) {
        this.kind = kind;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int kind_ = this.kind;
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Kind 0 renders ConsentDoneSheet, and every other kind renders PrivacyScaffold, the privacy
        // screen, with the same callback.
        switch (kind_) {
            case 0: {
                // mode | 1 sets the lowest bit before ComposeRuntime.changedFlags converts it. The
                // unboxed p2 value plays no part in the flags.
                int flags = ComposeRuntime.changedFlags(mode | 1);
                LetterConsentScreensKt.ConsentDoneSheet(this.callback, $composer, flags);
                break;
            }
            default: {
                int flags = ComposeRuntime.changedFlags(mode | 1);
                LetterConsentScreensKt.PrivacyScaffold(this.callback, $composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
