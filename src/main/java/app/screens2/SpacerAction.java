/*
 * Kotlin Function2 that redraws ItemComponentsKt.DateLine for the stored ApplicationProgress and
 * spacing. The captured flags get bit 0 set and pass through updateChangedFlags, while the
 * incoming changed argument is only cast and null-checked.
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SpacerAction implements Function2 {
    public final ApplicationProgress outcome;
    public final float spacing;
    public final int changed;

    public SpacerAction(ApplicationProgress outcome, float spacing, int changed) {
        this.outcome = outcome;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ItemComponentsKt.DateLine(this.outcome, this.spacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
