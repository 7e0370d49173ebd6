/*
 * Holds the arguments of one AlertDialogShell call so it can be run again with the same inputs;
 * invoke forwards the six captured values together with the composer and the flag words.
 */
package app.onboarding3;

/**
 * Recomposition lambda that calls AlertDialogShell with the captured arguments.
 */
public final class ButtonComposable implements ob.e_2 {

    public final ob.a_2 onConfirm;
    public final Integer icon;
    public final String label;
    public final String description;
    public final ob.a_2 onCancel;
    public final o1.f_2 content;
    /**
     * Changed-flag word of the original call; invoke sets its lowest bit before passing it on.
     */
    public final int changedBits;
    public final int defaultBits;

    public ButtonComposable(ob.a_2 onConfirm, Integer icon, String label, String description,
                                ob.a_2 onCancel, o1.f_2 content, int changedBits, int defaultBits) {
        this.onConfirm = onConfirm;
        this.icon = icon;
        this.label = label;
        this.description = description;
        this.onCancel = onCancel;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The changed argument is only checked by the cast above, which throws on null or on a
        // non-Integer; the stored bits are used instead.
        int dirty = changedBits | 1;
        OnboardingScreensKt.AlertDialogShell(onConfirm, icon, label, description, onCancel, content,
                (d1.j0_2) composer, d1.s_2.G(dirty), defaultBits);
        return ab.a0_2.a;
    }
}
