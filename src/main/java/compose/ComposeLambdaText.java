/*
 * Replays OnboardingComposablesKt.PrimaryButton when kind is 0, or ChatScreenKt.showConfirmDialog
 * for any other kind. Each gets two strings, a boolean, the stored action, a Function0 callback
 * and two masks. Each constructor fixes kind by the type of action: a String gives 1 for the
 * dialog and a Modifier gives 0 for the button. The two constructors also order action and the
 * boolean differently.
 */
package compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.codec.OnboardingComposablesKt;

import app.chat.ChatScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

public final class ComposeLambdaText implements Function2 {
    public final int kind;
    public final String content;
    public final String label;
    /**
     * Holds a Modifier when kind is 0 and a String otherwise; invoke casts it to match.
     */
    public final Object action;
    public final boolean flags;
    public final Function0<Unit> options;
    /**
     * In both branches this mask gets its low bit set and goes through
     * RecomposeScopeImplKt.updateChangedFlags; extraFlags is passed as is.
     */
    public final int deserialized;
    public final int extraFlags;

    public ComposeLambdaText(String content, String label, String action, boolean flags, Function0<Unit> options, int deserialized, int extraFlags) {
        this.kind = 1;
        this.content = content;
        this.label = label;
        this.action = action;
        this.flags = flags;
        this.options = options;
        this.deserialized = deserialized;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Modifier action = (Modifier) this.action;
                Composer composer = (Composer) arg1;
                // PrimaryButton takes the boolean before the Modifier, while showConfirmDialog
                // below takes it after the String.
                OnboardingComposablesKt.PrimaryButton(this.content, this.label, this.flags, action, this.options, composer, RecomposeScopeImplKt.updateChangedFlags(this.deserialized | 1), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
        // Reached for kind 1 and any other non-zero kind.
        String action = (String) this.action;
        Composer composer = (Composer) arg1;
        ChatScreenKt.showConfirmDialog(this.content, this.label, action, this.flags, this.options, composer, RecomposeScopeImplKt.updateChangedFlags(this.deserialized | 1), this.extraFlags);
        return Unit.INSTANCE;
    }

    public ComposeLambdaText(String content, String label, boolean flags, Modifier action, Function0<Unit> options, int deserialized, int extraFlags) {
        this.kind = 0;
        this.content = content;
        this.label = label;
        this.flags = flags;
        this.action = action;
        this.options = options;
        this.deserialized = deserialized;
        this.extraFlags = extraFlags;
    }
}
