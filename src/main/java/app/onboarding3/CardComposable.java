/*
 * Captures the arguments of a CheckRow call, including its color as a packed long, and replays
 * them when invoked with a composer.
 */
package app.onboarding3;

/**
 * Recomposition lambda that calls CheckRow with the captured arguments.
 */
public final class CardComposable implements ob.e_2 {

    public final String label;
    public final boolean checked;
    public final ob.c_2 onCheckedChange;
    public final String description;
    public final long color;
    public final int changedBits;
    /**
     * Passed through unchanged as the last CheckRow argument.
     */
    public final int defaultBits;

    public CardComposable(String label, boolean checked, ob.c_2 onCheckedChange,
                               String description, long color, int changedBits, int defaultBits) {
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.description = description;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The incoming changed value is ignored, and the captured bits with bit 0 set go through
        // d1.s_2.G.
        int dirty = changedBits | 1;
        OnboardingScreensKt.CheckRow(label, checked, onCheckedChange, description, color, (d1.j0_2) composer, d1.s_2.G(dirty), defaultBits);
        return ab.a0_2.a;
    }
}
