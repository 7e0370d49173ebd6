/*
 * Captures the arguments of a CheckBox call, including the toggle state, its change callback,
 * text, modifier, color and icon, and replays them on invoke.
 */
package app.onboarding3;

/**
 * Recomposition lambda that calls CheckBox with the captured arguments.
 */
public final class ToggleComposable implements ob.e_2 {

    public final boolean checked;
    public final ob.c_2 onCheckedChange;
    public final String text;
    public final u1.q_2 modifier;
    public final boolean enabled;
    /**
     * Color packed into a long, passed to CheckBox unchanged.
     */
    public final long color;
    public final o1.f_2 icon;
    public final int changedBits;
    public final int defaultBits;

    public ToggleComposable(boolean checked, ob.c_2 onCheckedChange, String text,
                           u1.q_2 modifier, boolean enabled, long color, o1.f_2 icon,
                           int changedBits, int defaultBits) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.icon = icon;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The changed value is only cast-checked; the captured word with bit 0 set goes through
        // d1.s_2.G, and defaultBits is forwarded as it is.
        int dirty = changedBits | 1;
        OnboardingScreensKt.CheckBox(checked, onCheckedChange, text, modifier, enabled, color, icon,
                (d1.j0_2) composer, d1.s_2.G(dirty), defaultBits);
        return ab.a0_2.a;
    }
}
