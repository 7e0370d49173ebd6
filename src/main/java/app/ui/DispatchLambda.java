/*
 * Replays one of two styled-text composables with a stored long, text style, content function and
 * change mask. Kind 0 calls Surfaces.styledContent and any other kind calls
 * TextFields.styledLabel, each with the mask's lowest bit set.
 */
package app.ui;

import app.core.Unit;
import app.function.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.text.TextStyle2;

public final class DispatchLambda implements BinaryFn {
    // Selects which composable is re-invoked.
    public final int kind;
    public final long homeFeedState;
    public final TextStyle2 onOpenSignIn;
    public final BinaryFn onOpenSettings;
    public final int showSheet;

    /**
     * value goes to homeFeedState, style to onOpenSignIn, content to onOpenSettings and flags to
     * showSheet, and invoke reads each field only in that role.
     */
    public DispatchLambda(long value, TextStyle2 style, BinaryFn content, int flags, int kind) {
        this.kind = kind;
        this.homeFeedState = value;
        this.onOpenSignIn = style;
        this.onOpenSettings = content;
        this.showSheet = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Surfaces.styledContent(this.homeFeedState, this.onOpenSignIn, this.onOpenSettings, composer, ComposeRuntime.changedFlags(this.showSheet | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                TextFields.styledLabel(this.homeFeedState, this.onOpenSignIn, this.onOpenSettings, composer2, ComposeRuntime.changedFlags(this.showSheet | 1));
                return Unit.INSTANCE;
        }
    }
}
