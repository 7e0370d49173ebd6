/*
 * Replays one OnboardingStepPartsKt.onboardingScreen call. The step index, texts, mood, enabled
 * flag and four callbacks are captured at construction and passed back in the same order whenever
 * the Compose runtime invokes this with a composer.
 */
package app.onboarding3;

import app.wizard.WizardMood;

/**
 * Recomposition lambda that calls showOnboardingScreen with the captured arguments.
 */
public final class ScreenComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final int index;
    public final String title;
    public final String subtitle;
    public final WizardMood icon;
    public final boolean enabled;
    /**
     * Back and next handlers plus two three-argument lambdas, all forwarded without being called
     * here.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function2 onNext;
    public final kotlin.jvm.functions.Function3 callback;
    public final kotlin.jvm.functions.Function3 body;
    public final int changedBits;
    /**
     * Default mask, forwarded unchanged.
     */
    public final int defaultBits;

    public ScreenComposable(int index, String title, String subtitle, WizardMood icon, boolean enabled, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function2 onNext,
                                   kotlin.jvm.functions.Function3 callback, kotlin.jvm.functions.Function3 body, int changedBits, int defaultBits) {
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
        // Bit 0 is forced on before updateChangedFlags; the caller's changed argument is dropped
        // once the cast above checks that it is a non-null Integer.
        int a = changedBits | 1;
        OnboardingStepPartsKt.onboardingScreen(index, title, subtitle, icon, enabled, onBack, onNext, callback, body,
                (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(a), defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
