/*
 * Replays one of four progress or count composables when called with a composer and an Integer.
 * kind, set by the constructor, chooses between showProgress, a page count badge, a step progress
 * and a progress bar. The meaning of count and mode changes with kind. For kinds 0 and 3 both are
 * data and the changed flags are a fixed value. For kind 1, mode supplies the flags, and for kind
 * 2, count supplies them.
 */
package app.screens2;

import app.chat.AttachmentViews;
import app.chat.UiComponents;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.compose.ui.Modifier2;
import app.functions.BinaryFn;
import app.onboarding3.OnboardingScreensKt;
import kotlin.Unit;

public final
class ScreenEffect implements BinaryFn {

    public final Modifier2 scope;

    public final int count;

    public final int mode;

    public final int kind;

    public ScreenEffect(Modifier2 scope, int count, int mode) {
        this.kind = 2;
        this.scope = scope;
        this.count = count;
        this.mode = mode;
    }

    /**
     * This form takes kind from the caller. It is the only way to get kind 0 or 3, because the
     * other constructors fix kind at 2 and 1.
     */
    public ScreenEffect(int count, int mode, Modifier2 scope, int temporaryUntilPfsDatasetSource, int kind) {
        this.kind = kind;
        this.count = count;
        this.mode = mode;
        this.scope = scope;
    }

    public ScreenEffect(int count, Modifier2 scope, int mode) {
        this.kind = 1;
        this.count = count;
        this.scope = scope;
        this.mode = mode;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                ((Integer) object2).getClass();
                int i = ComposeRuntime.changedFlags(385);
                BirthDateContent.showProgress(count, mode, scope, (Composer) object, i);
                return Unit.INSTANCE;
            case 1:
                ((Integer) object2).getClass();
                int i2 = ComposeRuntime.changedFlags(mode | 1);
                // The argument order differs from the other branches: count, then the flags, then
                // the composer, with scope last.
                AttachmentViews.PageCountBadge(count, i2, (Composer) object, scope);
                return Unit.INSTANCE;
            case 2:
                ((Integer) object2).getClass();
                // Here count becomes the flags with bit 0 set, so count 0 gives 1, while mode is
                // passed as data.
                UiComponents.StepProgress(ComposeRuntime.changedFlags(count | 1), mode, (Composer) object, scope);
                return Unit.INSTANCE;
            default:
                ((Integer) object2).getClass();
                int i3 = ComposeRuntime.changedFlags(385);
                OnboardingScreensKt.ProgressBar(count, mode, scope, (Composer) object, i3);
                return Unit.INSTANCE;
        }
    }
}
