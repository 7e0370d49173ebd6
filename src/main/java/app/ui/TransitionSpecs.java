/*
 * Builds three ScrollKey specs once at class load, differing only in their first number, 120 or
 * 150, and in their easing.
 */
package app.ui;

import app.dispatch2.Easings;
import app.dispatch2.ScrollKey;
import app.dispatch2.SpringSpec;

public abstract class TransitionSpecs {
    public static final ScrollKey fastSpec;

    public static final ScrollKey slowSpec;

    public static final ScrollKey standardSpec;

    static {
        // The two slower specs share one easing instance.
        SpringSpec curve = new SpringSpec(0.4f, 0.0f, 0.6f, 1.0f);
        // Only this spec uses Easings.STANDARD.
        fastSpec = new ScrollKey(120, 0, Easings.STANDARD);
        slowSpec = new ScrollKey(150, 0, curve);
        standardSpec = new ScrollKey(120, 0, curve);
    }
}
