package compose;

import app.core.a0_2;

import app.codec.OnboardingComposablesKt;

import d1.j0_2;
import d1.s_2;

import u.v1_2;

/**
 * Forwards every field to ScreenLayout in constructor order. Only the composer comes from the
 * call.
 */
public final class ComposeLambdaFrame implements ob.e_2 {
    public final int kind;
    public final String tag;
    public final String label;
    public final ob.a_2 action;
    public final v1_2 state;
    public final ob.f_2 callback;
    public final o1.f_2 animation;
    public final int flags;
    public final int extraFlags;

    public ComposeLambdaFrame(int kind, String tag, String label, ob.a_2 action, v1_2 state, ob.f_2 callback, o1.f_2 animation, int flags, int extraFlags) {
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
        j0_2 composer = (j0_2) arg1;
        // flags gets its low bit set before s_2.G; extraFlags is passed unchanged.
        OnboardingComposablesKt.ScreenLayout(this.kind, this.tag, this.label, this.action, this.state, this.callback, this.animation, composer, s_2.G(this.flags | 1), this.extraFlags);
        return a0_2.a;
    }
}
