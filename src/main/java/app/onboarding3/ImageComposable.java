/*
 * Captures every argument of an OptionButton call, including two packed color longs and a font
 * weight, and replays the call with a fresh composer on invoke.
 */
package app.onboarding3;

/**
 * Recomposition lambda that calls OptionButton with the captured arguments.
 */
public final class ImageComposable implements ob.e_2 {

    public final String title;
    public final String subtitle;
    public final u1.q_2 modifier;
    public final boolean enabled;
    public final long backgroundColor;
    public final long textColor;
    public final j3.k_2 fontWeight;
    /**
     * Click callback handed to OptionButton unchanged.
     */
    public final ob.a_2 onClick;
    /**
     * Changed-flag word from the first call; invoke ORs in 1 before passing it through d1.s_2.G.
     */
    public final int changedBits;
    /**
     * Default-argument mask, forwarded unchanged as OptionButton's last argument.
     */
    public final int defaultBits;

    public ImageComposable(String title, String subtitle, u1.q_2 modifier,
                                  boolean enabled, long backgroundColor, long textColor, j3.k_2 fontWeight,
                                  ob.a_2 onClick, int changedBits, int defaultBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.fontWeight = fontWeight;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int dirty = changedBits | 1;
        // Arguments go in the same order the constructor took them, so any reordering of
        // OptionButton's parameters must be mirrored here.
        OnboardingScreensKt.OptionButton(title, subtitle, modifier, enabled, backgroundColor, textColor, fontWeight, onClick,
                (d1.j0_2) composer, d1.s_2.G(dirty), defaultBits);
        return ab.a0_2.a;
    }
}
