/*
 * Kotlin Function2 that redraws a Spacer of the stored width and height. The changed argument is
 * only cast and null-checked, and the flags always come from updateChangedFlags(55).
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class OffsetAction implements Function2 {
    public final float width;
    public final float height;

    public OffsetAction(float width, float height, int changed) {
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ItemComponentsKt.Spacer(this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}
