/*
 * Stores five arguments, a boolean and a change mask so that one of six composables can be
 * replayed with a Composer. Kinds 0 to 4 choose a sheet surface, labeled field, card, action panel
 * or chip. Any other kind, including the 5 set by one constructor, runs Sheets.sheet. Each case
 * casts first, second, third, fourth and last to its own types and inserts flag at the position
 * its target expects. Constructors differ in argument order and typing, so a value must land in
 * the slot its kind's case reads.
 */
package app.ui;

import app.admin.ActionState;
import app.async.AsyncScope;
import app.base.FunctionBase;
import app.core.Unit;
import app.card.CardStyle;
import app.card.Cards;
import app.form.FormViews;
import app.function.Action;
import app.function.BinaryFn;
import app.function.Callback3;
import app.graphics.IconImage;
import app.lambda.ContentLambda;
import app.letter.LetterScreens;
import app.material.Chips;
import app.material.IconSpec;
import app.material.SheetState;
import app.material.Sheets;
import app.modifier.ModifierChain;
import app.popup.PopupSettings;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.runtime.StateValue;
import app.textinput.FontSpec;

public final class ScreenContentLambda implements BinaryFn {
    // Selects which composable is re-invoked.
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; for kind 0 they hold PopupSettings, SheetState,
     * AsyncScope and StateValue.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    /**
     * Fifth slot, typed FunctionBase; cases read it as a ContentLambda or an Action.
     */
    public final FunctionBase last;
    /**
     * Change mask; every case sets its lowest bit before passing it through
     * ComposeRuntime.changedFlags, so 6 becomes changedFlags(7).
     */
    public final int changed;

    /**
     * General constructor with caller-chosen kind; arguments map to fields in declaration order,
     * with flag third.
     */
    public ScreenContentLambda(Object first, Object second, boolean flag, Object third, Object fourth, FunctionBase last, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.last = last;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case breaks to the single Unit.INSTANCE return below the switch.
        switch (this.kind) {
            case 0: {
                PopupSettings settings = (PopupSettings) this.first;
                SheetState sheetState = (SheetState) this.second;
                AsyncScope scope = (AsyncScope) this.third;
                StateValue stateValue = (StateValue) this.fourth;
                ContentLambda content = (ContentLambda) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeRuntime.changedFlags(this.changed | 1);
                // flag is passed fourth, after the scope and before the state value.
                Surfaces.sheetSurface(settings, sheetState, scope, this.flag, stateValue, content, composer, flags);
                break;
            }
            case 1: {
                String label = (String) this.first;
                String text = (String) this.second;
                FontSpec font = (FontSpec) this.third;
                ModifierChain modifier = (ModifierChain) this.fourth;
                Action action = (Action) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeRuntime.changedFlags(this.changed | 1);
                // Here flag sits between the text and the font.
                FormViews.labeledField(label, text, this.flag, font, modifier, action, composer, flags);
                break;
            }
            case 2: {
                String title = (String) this.first;
                CardStyle style = (CardStyle) this.second;
                ModifierChain modifier = (ModifierChain) this.third;
                Callback3 callback = (Callback3) this.fourth;
                Action action = (Action) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeRuntime.changedFlags(this.changed | 1);
                // For the card, flag follows the title.
                Cards.card(title, this.flag, style, modifier, callback, action, composer, flags);
                break;
            }
            case 3: {
                Action action = (Action) this.first;
                ActionState actionState = (ActionState) this.second;
                Action action2 = (Action) this.third;
                Action action3 = (Action) this.fourth;
                Action action4 = (Action) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeRuntime.changedFlags(this.changed | 1);
                // flag is the second argument, right after the first action.
                LetterScreens.actionPanel(action, this.flag, actionState, action2, action3, action4, composer, flags);
                break;
            }
            case 4: {
                ModifierChain modifier = (ModifierChain) this.first;
                Action action = (Action) this.second;
                IconImage image = (IconImage) this.third;
                IconSpec iconSpec = (IconSpec) this.fourth;
                ContentLambda content = (ContentLambda) this.last;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Chips.chip takes the mask first and flag last, unlike the other calls, so its
                // argument order cannot be copied from the neighbouring cases.
                Chips.chip(ComposeRuntime.changedFlags(this.changed | 1), image, composer, content, action, modifier, iconSpec, this.flag);
                break;
            }
            default: {
                PopupSettings settings = (PopupSettings) this.first;
                ContentLambda content = (ContentLambda) this.last;
                SheetState sheetState = (SheetState) this.second;
                ModifierChain modifier = (ModifierChain) this.third;
                ContentLambda content2 = (ContentLambda) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeRuntime.changedFlags(this.changed | 1);
                // Reached for kind 5 and for any kind outside 0 to 4; flag is passed after the
                // modifier.
                Sheets.sheet(settings, content, sheetState, modifier, this.flag, content2, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes flag second and requires last to be an Action, which suits the cases that read last as
     * an Action.
     */
    public ScreenContentLambda(Object first, boolean flag, Object second, Object third, FunctionBase fourth, Action last, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.last = last;
        this.changed = changed;
    }

    /**
     * Fixes kind at 5, which has no case of its own and is handled by the default branch.
     */
    public ScreenContentLambda(PopupSettings first, ContentLambda last, SheetState second, ModifierChain third, boolean flag, ContentLambda fourth, int changed) {
        this.kind = 5;
        this.first = first;
        this.last = last;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Fixes kind at 0 for the sheet surface, storing each argument in the slot case 0 reads.
     */
    public ScreenContentLambda(PopupSettings first, SheetState second, AsyncScope third, boolean flag, StateValue fourth, ContentLambda last, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.last = last;
        this.changed = changed;
    }
}
