/*
 * Replays one TintedIcon call. invoke casts its first argument to j0_2 and forwards the stored
 * text, the two long values and alpha. flags gets its low bit set and goes through s_2.G, and
 * extraFlags is passed unchanged.
 */
package compose;

import app.core.a0_2;

import app.codec.OnboardingComposablesKt;

import d1.j0_2;
import d1.s_2;

public final class ComposeLambdaTimed implements ob.e_2 {
    public final String text;
    public final long startMillis;
    public final long endMillis;
    public final float alpha;
    public final int flags;
    public final int extraFlags;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        j0_2 composer = (j0_2) arg1;
        OnboardingComposablesKt.TintedIcon(this.text, this.startMillis, this.endMillis, this.alpha, composer, s_2.G(this.flags | 1), this.extraFlags);
        return a0_2.a;
    }

    /**
     * The arguments are stored in order; n becomes flags and n2 becomes extraFlags.
     */
    public ComposeLambdaTimed(String string, long l, long l2, float f, int n, int n2) {
        this.text = string;
        this.startMillis = l;
        this.endMillis = l2;
        this.alpha = f;
        this.flags = n;
        this.extraFlags = n2;
    }
}
