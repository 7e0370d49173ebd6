/*
 * Holds one TransitionState shared by all users, created once when the class loads.
 */
package app.ui;

import app.anim.TransitionState;

public abstract class DefaultAnimations {
    public static final TransitionState spec = new TransitionState();
}
