/*
 * Disposable handle that cancels a posted runnable by removing g from f.h's pending callbacks.
 */
package ac;

import zb.h0_2;
import zb.p1_2;

public final class c_2 implements h0_2 {
    public final e_2 f;
    public final p1_2 g;

    public c_2(e_2 f, p1_2 g) {
        this.f = f;
        this.g = g;
    }

    @Override
    public final void dispose() {
        p1_2 runnable = this.g;
        f.h.removeCallbacks(runnable);
    }
}
