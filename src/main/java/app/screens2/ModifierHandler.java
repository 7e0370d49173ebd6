/*
 * Adapts one of seven composables to a BinaryFn taking a Composer and an Integer, with `variant`
 * choosing which one draws the stored modifier. Each branch passes change flags from
 * ComposeRuntime.updateChangedFlags using a constant fixed for that branch, not one taken from the
 * incoming Integer. Every branch returns Unit.INSTANCE.
 */
package app.screens2;

import app.account.AppScreens;
import app.chat.ChatScreenKt;
import material.SpacingComposables;
import app.core.Unit;
import app.letter.LetterComposablesKt;
import runtime.Composer;
import runtime.ComposeRuntime;
import functions.BinaryFn;
import modifier.Modifier2;

public final class ModifierHandler implements BinaryFn {
    public final int variant;
    public final Modifier2 modifier;

    /**
     * The middle int is not stored. Any variant outside 0–5, including a negative one, draws the
     * Spacer.
     */
    public ModifierHandler(Modifier2 modifier, int unused, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        // p1 must be a Composer and p2 an Integer, or the casts here and just below throw
        // ClassCastException.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                {
                    int changed = ComposeRuntime.updateChangedFlags(1);
                    BirthDateContent.ScanScreen(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = ComposeRuntime.updateChangedFlags(1);
                    BirthDateContent.SearchBar(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = ComposeRuntime.updateChangedFlags(1);
                    ChatScreenKt.showLetterOrPlaceholder(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Variant 3 and the default Spacer branch pass 7 to updateChangedFlags, while
                    // the other branches pass 1.
                    int changed = ComposeRuntime.updateChangedFlags(7);
                    LetterComposablesKt.LoadingDocumentsPlaceholder(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int changed = ComposeRuntime.updateChangedFlags(1);
                    LetterComposablesKt.YourDocumentsScreen(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int changed = ComposeRuntime.updateChangedFlags(1);
                    AppScreens.showLoadingPlaceholder(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ComposeRuntime.updateChangedFlags(7);
                    SpacingComposables.Spacer(modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
