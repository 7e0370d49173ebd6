/*
 * Captures every argument of one OnboardingComposablesKt.ScreenLayout call so it can be replayed
 * later as a Compose Function2. invoke passes the stored values straight through in constructor
 * order and returns Unit.
 */
package compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.codec.OnboardingComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.ScrollState;

public final class ComposeLambdaFrame implements Function2 {
    /**
     * Passed as ScreenLayout's first argument; unlike the kind field of the sibling lambdas, it
     * selects no branch here.
     */
    public final int kind;
    public final String tag;
    public final String label;
    public final Function0<Unit> action;
    public final ScrollState state;
    public final Function3 callback;
    /**
     * Kept as a ComposableLambda and cast to Function3 for ScreenLayout's last content slot.
     */
    public final ComposableLambda animation;
    public final int flags;
    public final int extraFlags;

    public ComposeLambdaFrame(int kind, String tag, String label, Function0<Unit> action, ScrollState state, Function3 callback, ComposableLambda animation, int flags, int extraFlags) {
        this.kind = kind;
        this.tag = tag;
        this.label = label;
        this.action = action;
        this.state = state;
        this.callback = callback;
        this.animation = animation;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Only the first argument, the Composer, is used; the second is ignored.
        Composer composer = (Composer) arg1;
        // flags gets its low bit set before s_2.G; extraFlags is passed unchanged.
        // ScreenLayout's trailing slot (between footer and content) is not captured here: null.
        OnboardingComposablesKt.ScreenLayout(this.kind, this.tag, this.label, this.action, this.state, this.callback, null, (Function3) this.animation, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
