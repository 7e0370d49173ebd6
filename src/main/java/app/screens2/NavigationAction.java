/*
 * Restart lambda with eight generic slots that calls one of four composables again, chosen by
 * kind. Kinds 0 and 2 honour the skip check and rebuild their click handler only when the inputs
 * they hand to the composer change; kind 1 calls PanelContent.show and any other kind calls
 * CalendarContent.show, both with fixed flags and no skip check. The typed constructors for kinds
 * 0 and 2 store arguments into slots in an order that differs from their parameter order, so each
 * cast in invoke depends on that mapping.
 */
package app.screens2;

import app.agent.PanelContent;
import app.account.FormComponentsKt;
import app.account.MoreActionHandler;
import app.calendar.CalendarModel;
import app.compose.wrap.CalendarColors;
import app.compose.wrap.CalendarContent;
import app.compose.wrap.DateFormatter;
import app.compose.wrap.SelectableDates;
import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.focus.FocusHandle;
import app.functions.Action;
import app.functions.ArgAction;
import app.functions.BinaryFn;
import app.image.ImageSource;
import app.kit.model.ItemKind;
import app.models.MeCopy;
import app.ranges.IntSpan;
import app.repository.AdaptyRepository;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;
import app.runtime.ComposerCompanion;
import app.runtime.MutableState;
import app.startup.Gemeente;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.util.ReplacementTracker;

public final class NavigationAction implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    /**
     * Slots for captured arguments; their types depend on kind, for example with kind 0 first is
     * the Gemeente and seventh and eighth are the two MutableStates.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * Kind 0 constructor: gemeente and the obligation repository go to first and second, the other
     * repository third, itemKind fourth, the actions fifth and sixth, and the two states seventh
     * and eighth, the order case 0 reads back.
     */
    public NavigationAction(MutableState firstState, MutableState secondState, AdaptyRepository repository, ItemKind itemKind, Action firstAction, Action secondAction, Gemeente gemeente, ObligationRepository obligationRepository) {
        this.kind = 0;
        this.first = gemeente;
        this.second = obligationRepository;
        this.third = repository;
        this.fourth = itemKind;
        this.fifth = firstAction;
        this.sixth = secondAction;
        this.seventh = firstState;
        this.eighth = secondState;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Gemeente gemeente = (Gemeente) this.first;
                ObligationRepository obligationRepository = (ObligationRepository) this.second;
                AdaptyRepository adaptyRepository = (AdaptyRepository) this.third;
                ItemKind itemKind = (ItemKind) this.fourth;
                Action action = (Action) this.fifth;
                Action action2 = (Action) this.sixth;
                MutableState mutableState = (MutableState) this.seventh;
                MutableState mutableState2 = (MutableState) this.eighth;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // Rendering goes ahead unless shouldExecute says no; the second argument is false
                // only when the low two flag bits equal 2, and then the group is skipped.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    String title = gemeente.name;
                    String movedKey = ReplacementTracker.concat("moved-", gemeente.code);
                    // The bitwise | runs every changed check instead of stopping at the first true
                    // one, so each input is checked on every pass; itemKind is compared by its
                    // ordinal.
                    boolean invalid = composer.changed(obligationRepository) | composer.changed(adaptyRepository) | composer.changedInt(itemKind.ordinal()) | composer.changedInstance(action) | composer.changedInstance(action2) | composer.changed(gemeente);
                    Object remembered = composer.rememberedValue();
                    // A new StateEffect is built when any checked input changed or nothing is
                    // stored yet (EMPTY); otherwise the stored handler is reused across passes.
                    if (invalid || remembered == ComposerCompanion.EMPTY) {
                        remembered = new StateEffect(mutableState, mutableState2, adaptyRepository, itemKind, action, action2, gemeente, obligationRepository);
                        composer.updateRememberedValue(remembered);
                    }
                    // The remembered value, new or reused, is cast to Action and used as the
                    // item's click handler.
                    BirthDateContent.actionItem(title, movedKey, 0L, null, (Action) remembered, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1 only casts and null-checks the changed argument and always shows the
                // panel with flags from updateChangedFlags(49), without the skip check.
                ImageSource imageSource = (ImageSource) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                Alignment alignment = (Alignment) this.third;
                ArgAction firstCallback = (ArgAction) this.fourth;
                ArgAction secondCallback = (ArgAction) this.fifth;
                ArgAction thirdCallback = (ArgAction) this.sixth;
                ArgAction fourthCallback = (ArgAction) this.seventh;
                ArgAction fifthCallback = (ArgAction) this.eighth;
                Composer panelComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                PanelContent.show(imageSource, modifier, alignment, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, panelComposer, ComposeRuntime.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 2:
                // Kind 2 reads its states out of order, seventh and eighth first, then fourth to
                // sixth, which matches where the kind 2 constructor put them.
                MeCopy meCopy = (MeCopy) this.first;
                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                AdaptyRepository adaptyRepository2 = (AdaptyRepository) this.third;
                MutableState mutableState3 = (MutableState) this.seventh;
                MutableState mutableState4 = (MutableState) this.eighth;
                MutableState mutableState5 = (MutableState) this.fourth;
                MutableState mutableState6 = (MutableState) this.fifth;
                MutableState mutableState7 = (MutableState) this.sixth;
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    String moreLabel = meCopy.lookup("activity_more");
                    // The row is enabled only while the seventh-slot state holds false; that state
                    // must hold a non-null Boolean or the unboxing throws.
                    boolean enabled = !((Boolean) mutableState3.getValue()).booleanValue();
                    // Only the coroutine scope and repository invalidate the remembered handler;
                    // the five states are captured when it is built.
                    boolean invalid2 = composer2.changed(coroutineScope) | composer2.changed(adaptyRepository2);
                    Object remembered2 = composer2.rememberedValue();
                    if (invalid2 || remembered2 == ComposerCompanion.EMPTY) {
                        remembered2 = new MoreActionHandler(coroutineScope, mutableState3, mutableState4, mutableState5, adaptyRepository2, mutableState6, mutableState7);
                        composer2.updateRememberedValue(remembered2);
                    }
                    FormComponentsKt.selectableRow(moreLabel, "activity-more", 0L, false, enabled, (Action) remembered2, composer2, 48, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Any kind above 2 lands here and shows the calendar with flags from
                // updateChangedFlags(1) on every call.
                Long date = (Long) this.first;
                ArgAction onChange = (ArgAction) this.second;
                CalendarModel calendarModel = (CalendarModel) this.third;
                IntSpan span = (IntSpan) this.fourth;
                DateFormatter formatter = (DateFormatter) this.fifth;
                SelectableDates selectableDates = (SelectableDates) this.sixth;
                CalendarColors colors = (CalendarColors) this.seventh;
                FocusHandle focusHandle = (FocusHandle) this.eighth;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CalendarContent.show(date, onChange, calendarModel, span, formatter, selectableDates, colors, focusHandle, composer3, ComposeRuntime.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Generic constructor: stores the eight values in order and takes kind from its last argument,
     * so callers must pass values in the slot order the chosen case casts them to.
     */
    public NavigationAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * Kind 2 constructor: each state parameter is named after its slot, so seventhState and
     * eighthState, though passed fourth and fifth, land in seventh and eighth.
     */
    public NavigationAction(MeCopy meCopy, CoroutineScope coroutineScope, AdaptyRepository repository, MutableState seventhState, MutableState eighthState, MutableState fourthState, MutableState fifthState, MutableState sixthState) {
        this.kind = 2;
        this.first = meCopy;
        this.second = coroutineScope;
        this.third = repository;
        this.seventh = seventhState;
        this.eighth = eighthState;
        this.fourth = fourthState;
        this.fifth = fifthState;
        this.sixth = sixthState;
    }
}
