/*
 * Packages four deferred state updates in one Action. `variant` picks the branch, and three
 * constructors store their arguments in shared Object fields that `run()` casts back. Variant 0
 * saves a Gemeente's code as Text through BirthDateContent.LaunchForId. Variants 1 and 2 launch a
 * ReminderActionCoroutine in a stored scope, each with a different argument layout. The default
 * branch first parses hour and minute text from a ReminderTime into stateA and stateB, then
 * launches a ReminderActionCoroutine that receives those states.
 */
package app.screens2;

import app.account.ResidencePermitUtils;
import app.core.ChecklistItem;
import app.core.Unit;
import app.models.ChatProposal;
import app.onboarding3.ReminderTime;
import app.repository.AdaptyRepository;
import fields.FieldKind;
import fields.Text;
import app.startup.Gemeente;
import app.ui.ReminderActionCoroutine;
import runtime.MutableState;
import actions.ActionSource;
import functions.Action;
import coroutines.CoroutineScope;
import coroutines.CoroutineUtils;

public final class StateEffect implements Action {
    public final MutableState stateA;
    public final AdaptyRepository stateHolder;
    public final MutableState stateB;
    public final Object source;
    public final Object owner;
    public final Object extra;
    public final Object valueA;
    public final Object valueB;
    /**
     * Variants 0 and 1 come from their own constructors, while the nine-argument constructor takes
     * any value. Anything other than 0–2 runs the reminder-time branch.
     */
    public final int variant;

    public StateEffect(MutableState mutableState, MutableState mutableState2, AdaptyRepository adaptyRepository, FieldKind fieldKind, Action action, Action action2, Gemeente gemeente, KeyedOnceTracker keyedOnceTracker) {
        this.variant = 0;
        this.source = gemeente;
        this.owner = keyedOnceTracker;
        this.stateA = mutableState;
        this.stateHolder = adaptyRepository;
        this.extra = fieldKind;
        this.stateB = mutableState2;
        this.valueA = action;
        this.valueB = action2;
    }

    @Override // functions.Action
    public final Object run() {
        // The shared fields are copied into locals once. The type each local holds depends on the
        // constructor, as shown by the casts in each branch.
        int i = this.variant;
        Object obj = this.valueB;
        Object obj2 = this.valueA;
        Object obj3 = this.extra;
        Object obj4 = this.owner;
        Object obj5 = this.source;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Gemeente gemeente = (Gemeente) obj5;
                KeyedOnceTracker keyedOnceTracker = (KeyedOnceTracker) obj4;
                // The Gemeente's code is wrapped as Text and saved through the same LaunchForId
                // path as other field values.
                Text obj6 = new Text(gemeente.code);
                BirthDateContent.LaunchForId(keyedOnceTracker, this.stateA, this.stateHolder, (FieldKind) obj3, this.stateB, (Action) obj2, (Action) obj, obj6);
                return unit;
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) obj5;
                // In variant 1, `source` is the scope, `owner` an ActionSource and `extra` a
                // ChatProposal, matching the eight-argument constructor.
                CoroutineUtils.launch(coroutineScope, null, null, new ReminderActionCoroutine(this.stateHolder, (ActionSource) obj4, this.stateA, this.stateB, (ChatProposal) obj3, (MutableState) obj2, (MutableState) obj, null, 5), 3);
                return unit;
            case 2:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj5;
                // Variant 2 is built by the nine-argument constructor. Here `owner` is a
                // MutableState, `extra` and `valueA` are Strings, and the repository is passed
                // fourth rather than first.
                CoroutineUtils.launch(coroutineScope2, null, null, new ReminderActionCoroutine(this.stateA, this.stateB, (MutableState) obj4, this.stateHolder, (String) obj3, (String) obj2, (MutableState) obj, null, 6), 3);
                return unit;
            default:
                ReminderTime reminderTime = (ReminderTime) obj5;
                CoroutineScope coroutineScope3 = (CoroutineScope) obj4;
                MutableState mutableState = (MutableState) obj3;
                MutableState mutableState2 = (MutableState) obj2;
                MutableState mutableState3 = (MutableState) obj;
                Object instance = ResidencePermitUtils.INSTANCE;
                // When parseTime returns null, stateA keeps its current value, so unparsable hour
                // text leaves the hour unchanged. The value is written back either way.
                ChecklistItem parseTime = ResidencePermitUtils.parseTime((String) reminderTime.parts().hourText);
                MutableState mutableState4 = this.stateA;
                if (parseTime == null) {
                    parseTime = (ChecklistItem) mutableState4.getValue();
                }
                mutableState4.setValue(parseTime);
                // Minutes follow the same rule, falling back to the current value of stateB.
                ChecklistItem parseTime2 = ResidencePermitUtils.parseTime((String) reminderTime.parts().minuteText);
                MutableState mutableState5 = this.stateB;
                if (parseTime2 == null) {
                    parseTime2 = (ChecklistItem) mutableState5.getValue();
                }
                mutableState5.setValue(parseTime2);
                // The launch comes after both setValue calls, so the coroutine receives states
                // that already hold the parsed or retained hour and minute.
                CoroutineUtils.launch(coroutineScope3, null, null, new ReminderActionCoroutine(this.stateHolder, this.stateA, this.stateB, mutableState, mutableState2, mutableState3, null), 3);
                return unit;
        }
    }

    /**
     * Used for variant 2 and the default branch. `source`, `owner`, `extra` and `valueA` must
     * match the casts in the branch that `i` selects, or `run()` throws ClassCastException.
     */
    public StateEffect(Object obj, MutableState mutableState, MutableState mutableState2, Object obj2, AdaptyRepository adaptyRepository, Object obj3, Object obj4, MutableState mutableState3, int i) {
        this.variant = i;
        this.source = obj;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.owner = obj2;
        this.stateHolder = adaptyRepository;
        this.extra = obj3;
        this.valueA = obj4;
        this.valueB = mutableState3;
    }

    /**
     * Sets variant 1, storing the scope in `source` and the ActionSource in `owner`.
     */
    public StateEffect(CoroutineScope coroutineScope, AdaptyRepository adaptyRepository, ActionSource actionSource, MutableState mutableState, MutableState mutableState2, ChatProposal chatProposal, MutableState mutableState3, MutableState mutableState4) {
        this.variant = 1;
        this.source = coroutineScope;
        this.stateHolder = adaptyRepository;
        this.owner = actionSource;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.extra = chatProposal;
        this.valueA = mutableState3;
        this.valueB = mutableState4;
    }
}
