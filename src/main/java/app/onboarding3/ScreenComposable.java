package app.onboarding3;

import app.agent.ui.Icon2;

/**
 * Recomposition lambda that calls showOnboardingScreen with the captured arguments.
 */
public final class ScreenComposable implements ob.e_2 {

    public final int index;
    public final String title;
    public final String subtitle;
    public final Icon2 icon;
    public final boolean enabled;
    public final ob.a_2 onBack;
    public final ob.e_2 onNext;
    public final ob.f_2 callback;
    public final o1.f_2 body;
    public final int changedBits;
    public final int defaultBits;

    /**
     * All eleven captured values stay fixed, so each invoke repeats the same showOnboardingScreen
     * call with the same arguments.
     */
    public ScreenComposable(int index, String title, String subtitle, Icon2 icon, boolean enabled, ob.a_2 onBack, ob.e_2 onNext,
                                   ob.f_2 callback, o1.f_2 body, int changedBits, int defaultBits) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onNext = onNext;
        this.callback = callback;
        this.body = body;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The captured changed bits get bit 0 set, so 8 becomes 9 while 9 stays 9. defaultBits is
        // passed unchanged.
        int a = changedBits | 1;
        OnboardingScreens2.showOnboardingScreen(index, title, subtitle, icon, enabled, onBack, onNext, callback, body,
                (d1.j0_2) composer, d1.s_2.G(a), defaultBits);
        return ab.a0_2.a;
    }
}
