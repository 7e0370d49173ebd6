/*
 * Stores up to four arguments and a change mask so that a composable call can be replayed later.
 * invoke receives a Composer and an Integer, casts the stored slots to the types the kind needs,
 * and calls one fixed function with them. Kind is fixed at construction and picks among twelve
 * explicit cases (0 to 11) and a default branch, which runs Bars.bar for any other value. Several
 * constructors fill the same four slots in different argument orders. The slot a value lands in
 * must therefore match what its kind's case casts it to, or invoke fails with ClassCastException.
 */
package app.ui;

import androidx.lifecycle.u_2;
import app.core.ChecklistItem;
import app.core.Unit;
import app.chat.ChatDialogs;
import app.chat.ChatScreens;
import app.form.FormState;
import app.form.FormViews;
import app.function.Action;
import app.function.ArgAction;
import app.function.BinaryFn;
import app.lambda.ContentLambda;
import app.letter.LetterScreens;
import app.letter.LetterState;
import app.lifecycleui.LifecycleEffects;
import app.material.BarState;
import app.material.Bars;
import app.material.Buttons;
import app.material.SheetColors;
import app.material.SheetState;
import app.material.SheetStyle;
import app.model.ModelEntry;
import app.model.ModelGroup;
import app.model.ModelItem;
import app.modifier.ModifierChain;
import app.panel.ChecklistViews;
import app.panel.PanelViews;
import app.picker.PickerSession;
import app.popup.DialogSettings;
import app.popup.PopupSettings;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class BoundLambda implements BinaryFn {
    // Selects which composable is re-invoked.
    public final int kind;
    /**
     * Slot read by every case; its type depends on kind, for example PopupSettings for kind 0 and
     * PickerSession for kind 1.
     */
    public final Object first;
    /**
     * Holds the content lambda for kinds 9, 11 and the default branch, which is why one
     * constructor takes it as a typed ContentLambda.
     */
    public final Object p1;
    public final Object p2;
    public final Object p3;
    /**
     * Change mask forwarded to the replayed call; most cases set its lowest bit before passing it
     * through ComposeRuntime.changedFlags, so a stored 4 is passed on as changedFlags(5).
     */
    public final int changed;

    /**
     * General constructor: the caller chooses kind, and the four objects go to first, p1, p2 and
     * p3 in order.
     */
    public BoundLambda(Object first, Object p1, Object p2, Object p3, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case ends by returning Unit.INSTANCE, so callers get the same result whatever the
        // kind.
        switch (this.kind) {
            case 0:
                PopupSettings settings = (PopupSettings) this.first;
                ContentLambda header = (ContentLambda) this.p1;
                SheetState sheetState = (SheetState) this.p3;
                ContentLambda body = (ContentLambda) this.p2;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // p3 holds the SheetState and p2 the body lambda, matching the kind-0 constructor,
                // which assigns them in that crossed order.
                Surfaces.popupSurface(settings, header, sheetState, body, composer, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ContentLambda content = (ContentLambda) this.p1;
                PickerSession session = (PickerSession) this.first;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike most cases, the lowest bit is set on the result of changedFlags rather
                // than on the stored mask, so with changed 4 the call gets changedFlags(4) | 1.
                // The call goes through the stored content lambda itself rather than a static
                // function, passing the session and the two untyped slots.
                content.call(session, this.p2, this.p3, composer2, ComposeRuntime.changedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) this.first;
                u_2 owner = (u_2) this.p2;
                ArgAction callback = (ArgAction) this.p3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // p1 is forwarded uncast, so any object may sit in that slot for kind 2.
                LifecycleEffects.onEvent(bool, this.p1, owner, callback, composer3, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ModelEntry entry = (ModelEntry) this.first;
                FormState formState = (FormState) this.p1;
                String str = (String) this.p2;
                Action action = (Action) this.p3;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the penultimate argument is always changedFlags(1) and the stored mask is
                // passed as the final argument without conversion, an order that differs from
                // every other case.
                FormViews.entryForm(entry, formState, str, action, composer4, ComposeRuntime.changedFlags(1), this.changed);
                return Unit.INSTANCE;
            case 4:
                ModelItem item = (ModelItem) this.first;
                String str2 = (String) this.p1;
                Action action2 = (Action) this.p2;
                ArgAction callback2 = (ArgAction) this.p3;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreens.itemRow(item, str2, action2, callback2, composer5, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                String str3 = (String) this.first;
                String str4 = (String) this.p1;
                String str5 = (String) this.p2;
                Action action3 = (Action) this.p3;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatScreens.textCard(str3, str4, str5, action3, composer6, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ModelGroup group = (ModelGroup) this.first;
                ModelItem item2 = (ModelItem) this.p1;
                Action action4 = (Action) this.p2;
                Action action5 = (Action) this.p3;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatScreens.itemCard(group, item2, action4, action5, composer7, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ModelItem item3 = (ModelItem) this.first;
                String str6 = (String) this.p1;
                String str7 = (String) this.p2;
                Action action6 = (Action) this.p3;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                ChatDialogs.itemDialog(item3, str6, str7, action6, composer8, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                String str8 = (String) this.first;
                String str9 = (String) this.p1;
                String str10 = (String) this.p2;
                LetterState letterState = (LetterState) this.p3;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                LetterScreens.textBlock(str8, str9, str10, letterState, composer9, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                String str11 = (String) this.first;
                String str12 = (String) this.p2;
                Action action7 = (Action) this.p3;
                ContentLambda content2 = (ContentLambda) this.p1;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The content lambda from p1 is passed last, after the two strings and the action
                // taken from first, p2 and p3.
                PanelViews.linkRow(str11, str12, action7, content2, composer10, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                String str13 = (String) this.first;
                ChecklistItem checklistItem = (ChecklistItem) this.p1;
                String str14 = (String) this.p2;
                Action action8 = (Action) this.p3;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChecklistViews.checklistRow(str13, checklistItem, str14, action8, composer11, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                Action action9 = (Action) this.first;
                ModifierChain modifier = (ModifierChain) this.p2;
                DialogSettings dialogSettings = (DialogSettings) this.p3;
                ContentLambda content3 = (ContentLambda) this.p1;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                // p2 must be a ModifierChain and p3 a DialogSettings; the constructor that types
                // p1 as ContentLambda fits this case.
                Buttons.button(action9, modifier, dialogSettings, content3, composer12, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                BarState barState = (BarState) this.first;
                SheetColors colors = (SheetColors) this.p2;
                SheetStyle style = (SheetStyle) this.p3;
                ContentLambda content4 = (ContentLambda) this.p1;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Reached for every kind outside 0 to 11, including 12 and negative values,
                // provided the slots hold the bar's argument types.
                Bars.bar(barState, colors, style, content4, composer13, ComposeRuntime.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Same as the general constructor but takes the content lambda last and stores it in p1, while
     * the first three arguments go to first, p2 and p3.
     */
    public BoundLambda(Object first, Object p2, Object p3, ContentLambda p1, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.p2 = p2;
        this.p3 = p3;
        this.p1 = p1;
        this.changed = changed;
    }

    /**
     * Fixes kind at 3 and stores the last int argument as the change mask.
     */
    public BoundLambda(ModelEntry first, FormState p1, String p2, Action p3, int flags, int changed) {
        this.kind = 3;
        this.first = first;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.changed = changed;
    }

    /**
     * Fixes kind at 1; the content lambda comes first in the argument list but is stored in p1.
     */
    public BoundLambda(ContentLambda p1, PickerSession first, Object p2, Object p3, int changed) {
        this.kind = 1;
        this.p1 = p1;
        this.first = first;
        this.p2 = p2;
        this.p3 = p3;
        this.changed = changed;
    }

    /**
     * Fixes kind at 0; the third argument goes to p3 and the fourth to p2, matching the reads in
     * case 0.
     */
    public BoundLambda(PopupSettings first, ContentLambda p1, SheetState p3, ContentLambda p2, int changed) {
        this.kind = 0;
        this.first = first;
        this.p1 = p1;
        this.p3 = p3;
        this.p2 = p2;
        this.changed = changed;
    }
}
