/*
 * Restart lambda for two list-based composables: kind 0 calls BirthDateContent.rowSection and kind
 * 1 FormComponentsKt.optionGroup, each with the stored text, items and content. The constructors
 * differ only in whether the BinaryFn or the String comes first, and that order fixes kind. The
 * changed argument is only cast and null-checked; the stored flags with bit 0 set pass through
 * updateChangedFlags ahead of the mask.
 */
package app.screens2;

import java.util.List;

import app.account.FormComponentsKt;
import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class ScaffoldActionA implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final String text;
    public final BinaryFn content;
    public final List items;
    /**
     * Flags from the original call; invoke ORs in 1, so for example 4 becomes 5 before
     * updateChangedFlags.
     */
    public final int changed;
    public final int mask;

    public ScaffoldActionA(String str, BinaryFn content, List list, int changed, int mask) {
        this.kind = 0;
        this.text = str;
        this.content = content;
        this.items = list;
        this.changed = changed;
        this.mask = mask;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The flags and mask come before the composer here, followed by text, items and
                // content.
                BirthDateContent.rowSection(ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask, composer, this.text, this.items, this.content);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                FormComponentsKt.optionGroup(ComposeRuntime.updateChangedFlags(this.changed | 1), this.mask, composer2, this.text, this.items, this.content);
                break;
        }
        return Unit.INSTANCE;
    }

    public ScaffoldActionA(BinaryFn content, String str, List list, int changed, int mask) {
        this.kind = 1;
        this.content = content;
        this.text = str;
        this.items = list;
        this.changed = changed;
        this.mask = mask;
    }
}
