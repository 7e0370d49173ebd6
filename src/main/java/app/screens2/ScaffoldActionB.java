/*
 * Kotlin Function2 that redraws ItemComponentsKt.Caption when kind is 0 and
 * ItemComponentsKt.LoadingSkeleton for any other kind, with the stored text and modifier. The
 * changed argument is only cast and null-checked; the captured flags get bit 0 set, pass through
 * updateChangedFlags and go out with the unchanged mask.
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ScaffoldActionB implements Function2 {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final String text;
    public final Modifier modifier;
    /**
     * Flags from the original call; for example 2 becomes 3 once invoke ORs in 1.
     */
    public final int changed;
    public final int mask;

    public ScaffoldActionB(String str, Modifier modifier, int changed, int mask, int kind) {
        this.text = str;
        this.modifier = modifier;
        this.changed = changed;
        this.mask = mask;
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                ItemComponentsKt.Caption(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
                break;
            default:
                ItemComponentsKt.LoadingSkeleton(this.text, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
