/*
 * Renders a single String label as a composable BinaryFn of a Composer and Integer change flags,
 * with `variant` choosing one of fifteen branches. Most branches call TextComposables.Text
 * directly, varying the modifier, color and TextStyle2. These guard the call with
 * Composer.shouldExecute, so an unchanged call can skip its group. Variants 3, 4, 5, 8 and 11
 * instead pass the label to another composable along with flags from updateChangedFlags, and
 * variant 9 nests a SettingsRowContent lambda inside centeredColumn. Every path returns
 * Unit.INSTANCE.
 */
package app.screens2;

import app.account.FormComponentsKt;
import app.agent.ColorUtils;
import app.agent.ui.SettingsRowContent;
import app.compose.wrap.TextComposables;
import app.core.Unit;
import app.letter.LetterComposablesKt;
import app.measure.BoxKt;
import app.text.TextStyle2;
import runtime.Composer;
import runtime.ComposeRuntime;
import app.theme.ColorPalette;
import font.FontWeight;
import lambdas.ComposableLambdas;
import functions.BinaryFn;
import modifier.ModifierCompanion;
import semantics.SemanticsModifiers;

public final class ScreenContent implements BinaryFn {
    public final int variant;
    public final String label;

    /**
     * Both constructors store only variant and label; the three-argument form discards its first
     * int.
     */
    public ScreenContent(int variant, String label) {
        this.variant = variant;
        this.label = label;
    }

    public ScreenContent(int unused, int variant, String label) {
        this.variant = variant;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Every direct Text branch uses this skip check: it passes the low bit and whether
                // the two low bits differ from 2 to shouldExecute. For example, flags 2 give (0,
                // false) and flags 3 give (1, true). When shouldExecute returns false, the branch
                // calls skipToGroupEnd instead of drawing.
                if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Pads the label by 16 and passes backgroundColor as Text's color argument.
                    // The style uses textColor at 15sp with sp(21).
                    TextComposables.Text(this.label, BoxKt.padding(ModifierCompanion.empty, 16), ColorPalette.backgroundColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, new TextStyle2(ColorPalette.textColor(), ColorUtils.sp(15), (FontWeight) null, 0L, 0, ColorUtils.sp(21), 16646140), composer, 48, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if (composer2.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Draws the label with all Text defaults; variant 12 below makes the identical
                    // call.
                    TextComposables.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if (composer3.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // The label is tagged "correction-error" for tests and styled with accentColor
                    // at 13sp with sp(18).
                    TextComposables.Text(this.label, SemanticsModifiers.testTag(ModifierCompanion.empty, "correction-error"), ColorPalette.backgroundColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, new TextStyle2(ColorPalette.accentColor(), ColorUtils.sp(13), (FontWeight) null, 0L, 0, ColorUtils.sp(18), 16646140), composer3, 48, 0, 131064);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int changed = ComposeRuntime.updateChangedFlags(1);
                // Variants 3, 4 and 5 pass the label and the Composer to ItemComponents without a
                // skip check of their own.
                ItemComponents.ActionError(this.label, (Composer) obj, changed);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int changed2 = ComposeRuntime.updateChangedFlags(1);
                ItemComponents.UserOrAdaptyHeader(this.label, (Composer) obj, changed2);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int changed3 = ComposeRuntime.updateChangedFlags(1);
                ItemComponents.MissedWarning(this.label, (Composer) obj, changed3);
                return Unit.INSTANCE;
            case 6:
                Composer composer4 = (Composer) obj;
                if (composer4.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Starts from a bold textColor style at 15sp and copies it, passing sp(17) as
                    // copy's second argument.
                    TextComposables.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyle2.copy(new TextStyle2(ColorPalette.textColor(), ColorUtils.sp(15), FontWeight.Bold, 0L, 0, 0L, 16777208), 0L, ColorUtils.sp(17), null, null, 0L, null, 0L, null, 16777213), composer4, 0, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer5 = (Composer) obj;
                if (composer5.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Uses the same base style as variant 0 but copies it with accentColor as
                    // copy's first argument.
                    TextComposables.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, TextStyle2.copy(new TextStyle2(ColorPalette.textColor(), ColorUtils.sp(15), (FontWeight) null, 0L, 0, ColorUtils.sp(21), 16646140), ColorPalette.accentColor(), 0L, null, null, 0L, null, 0L, null, 16777214), composer5, 0, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                LetterComposablesKt.LabelText(this.label, (Composer) obj, ComposeRuntime.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 9:
                Composer composer6 = (Composer) obj;
                if (composer6.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Wraps SettingsRowContent variant 2 for this label as a composable lambda and
                    // passes it as the content of centeredColumn.
                    FormComponentsKt.centeredColumn(null, ComposableLambdas.composableLambda(-296262607, new SettingsRowContent(2, this.label), composer6), composer6, 48, 1);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer7 = (Composer) obj;
                if (composer7.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Applies BoxKt.heightSpace with 52 to an empty modifier and uses a bold
                    // textColor style at 15sp.
                    TextComposables.Text(this.label, BoxKt.heightSpace(ModifierCompanion.empty, 52, 0.0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, new TextStyle2(ColorPalette.textColor(), ColorUtils.sp(15), FontWeight.Bold, 0L, 0, 0L, 16777208), composer7, 48, 24960, 110588);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                // infoCard receives the label unchanged, with flags from updateChangedFlags(7).
                FormComponentsKt.infoCard(this.label, (Composer) obj, ComposeRuntime.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 12:
                Composer composer8 = (Composer) obj;
                if (composer8.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    TextComposables.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer9 = (Composer) obj;
                if (composer9.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // Same call as variant 12, except that textColor is passed as the color
                    // argument.
                    TextComposables.Text(this.label, null, ColorPalette.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262138);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) obj;
                if (composer10.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    // The default branch is reached by variant 14 or any value outside 0–13. It
                    // uses a normal-weight 13sp style with color 0L.
                    TextComposables.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, new TextStyle2(0L, ColorUtils.sp(13), FontWeight.Normal, 0L, 0, 0L, 16777209), composer10, 0, 24576, 114686);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
