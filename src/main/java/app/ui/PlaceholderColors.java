/*
 * Holds one SpringSpec built from four fixed values when the class loads.
 */
package app.ui;

import app.dispatch2.SpringSpec;

public abstract class PlaceholderColors {
    public static final SpringSpec placeholder;

    static {
        placeholder = new SpringSpec(0.1f, 0.1f, 0.0f, 1.0f);
    }
}
