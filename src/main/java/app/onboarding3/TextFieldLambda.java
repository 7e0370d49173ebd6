/*
 * Replays one ActionButtonSection call with its title, subtitle, enabled flag, label and click
 * callback; the last constructor parameter is not stored.
 */
package app.onboarding3;

/**
 * Recomposition lambda that calls ActionButtonSection with the captured
 * title, subtitle, enabled flag, label and onClick.
 */
public final class TextFieldLambda implements ob.e_2 {

    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final String label;
    public final ob.a_2 onClick;

    public TextFieldLambda(String title, String subtitle, boolean enabled, String label, ob.a_2 onClick, int edgePadding) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // A fixed flag word is used rather than one captured from the original call, so every
        // replay passes the same value through d1.s_2.G.
        int dirty = 3127;
        BirthdayScreenKt.ActionButtonSection(title, subtitle, enabled, label, onClick, (d1.j0_2) composer, d1.s_2.G(dirty));
        return ab.a0_2.a;
    }
}
