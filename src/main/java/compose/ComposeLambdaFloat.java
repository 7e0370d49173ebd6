/*
 * Wraps one ProgressIndicator call as a two-argument function. invoke casts its first argument to
 * j0_2, passes the stored alpha, enabled flag and state with s_2.G(7), and returns a0_2.a.
 */
package compose;

import app.core.a0_2;

import codec.IndicatorsKt;

import d1.j0_2;
import d1.s_2;

import u1.q_2;

public final class ComposeLambdaFloat implements ob.e_2 {
    public final float alpha;
    public final boolean enabled;
    public final q_2 state;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        j0_2 composer = (j0_2) arg1;
        IndicatorsKt.ProgressIndicator(this.alpha, this.enabled, this.state, composer, s_2.G(7));
        return a0_2.a;
    }

    public ComposeLambdaFloat(float alpha, boolean z, q_2 modifier, int n) {
        this.alpha = alpha;
        this.enabled = z;
        this.state = modifier;
    }
}
