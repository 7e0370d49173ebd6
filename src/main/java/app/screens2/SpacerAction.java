package app.screens2;

import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class SpacerAction implements BinaryFn {
    public final Outcome outcome;
    public final float spacing;
    public final int changed;

    public SpacerAction(Outcome outcome, float spacing, int changed) {
        this.outcome = outcome;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ItemComponents.DateLine(this.outcome, this.spacing, composer, ComposeRuntime.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
