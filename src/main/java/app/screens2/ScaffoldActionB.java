package app.screens2;

import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.ui.Modifier2;

public final class ScaffoldActionB implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final String text;
    public final Modifier2 modifier;
    public final int changed;
    public final int mask;

    public ScaffoldActionB(String str, Modifier2 modifier, int changed, int mask, int kind) {
        this.text = str;
        this.modifier = modifier;
        this.changed = changed;
        this.mask = mask;
        this.kind = kind;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                ItemComponents.Caption(this.text, this.modifier, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask);
                break;
            default:
                ItemComponents.LoadingSkeleton(this.text, this.modifier, composer, ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
