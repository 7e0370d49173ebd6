/*
 * Restart lambda that redraws a padding-sized element: kind 0 calls
 * BirthDateContent.verticalSpacer, kind 1 ItemComponents.VerticalSpacer, and any other kind
 * ChatScreenKt.LoadingIndicator. The changed argument is only cast and null-checked; the first two
 * get flags from updateChangedFlags(7), the last from updateChangedFlags(1).
 */
package app.screens2;

import app.chat.ChatScreenKt;
import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class PaddingAction implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final float padding;

    public PaddingAction(float padding, int changed, int kind) {
        this.kind = kind;
        this.padding = padding;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                BirthDateContent.verticalSpacer(this.padding, composer, ComposeRuntime.updateChangedFlags(7));
                break;
            case 1:
                ItemComponents.VerticalSpacer(this.padding, composer, ComposeRuntime.updateChangedFlags(7));
                break;
            default:
                ChatScreenKt.LoadingIndicator(this.padding, composer, ComposeRuntime.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
