package app.screens2;

import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class OffsetAction implements BinaryFn {
    public final float width;
    public final float height;

    public OffsetAction(float width, float height, int changed) {
        this.width = width;
        this.height = height;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ItemComponents.Spacer(this.width, this.height, composer, ComposeRuntime.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}
