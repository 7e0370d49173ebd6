/*
 * Builds the value to save for one form field and starts the save. Variant 0 dispatches on a
 * FieldKind and variant 1 on a type-name string. Variant 0 sends most kinds through
 * BirthDateContent.LaunchForId, except that one kind does nothing and another runs a
 * DocumentScanAction on the KeyedOnceTracker. Variant 1 reads text, boolean or date state and
 * calls BirthDateContent.launchSave with the handler, onDone and enabledState. Fields such as
 * handler, type and errorState mean different things in each variant, so each branch casts them to
 * what its constructor stored.
 */
package app.screens2;

import app.compose.wrap.TimestampHolder;
import app.documents.DocumentScanAction;
import fields.BoolValue;
import app.kit.model.Date;
import fields.FieldKind;
import app.kit.model.MonthAndYear;
import fields.Text;
import app.models.Version;
import app.onboarding.MonthYear;
import app.core.Unit;
import app.repository.AdaptyRepository;
import runtime.MutableState;
import runtime.ValueNode;
import functions.Action;
import functions.BinaryFn;

public final class FieldTypeHandler implements Action {
    public final Object handler;
    public final MutableState textState;
    public final MutableState flagState;
    public final MutableState enabledState;
    public final Object type;
    public final TimestampHolder options;
    public final Version context;
    public final MutableState selectedState;
    public final KeyedOnceTracker navigator;
    public final Action onDone;
    public final Object errorState;
    public final int variant;

    /**
     * In variant 0, the repository goes into `handler` and the second Action into `errorState`,
     * and `run()` casts them back to those types.
     */
    public FieldTypeHandler(FieldKind type, KeyedOnceTracker navigator, TimestampHolder options, Version context, MutableState mutableState, MutableState mutableState2, AdaptyRepository repository, Action action, Action action2, MutableState mutableState3, MutableState mutableState4) {
        this.variant = 0;
        this.type = type;
        this.navigator = navigator;
        this.options = options;
        this.context = context;
        this.selectedState = mutableState;
        this.enabledState = mutableState2;
        this.handler = repository;
        this.onDone = action;
        this.errorState = action2;
        this.textState = mutableState3;
        this.flagState = mutableState4;
    }

    /**
     * In variant 1, `handler` is a BinaryFn and `errorState` a MutableState. `run()` reads
     * `errorState` through ValueNode, so the object passed must also be a ValueNode.
     */
    public FieldTypeHandler(String type, TimestampHolder options, Version context, MutableState selectedState, KeyedOnceTracker navigator, BinaryFn handler, Action onDone, MutableState enabledState, MutableState textState, MutableState flagState, MutableState errorState) {
        this.variant = 1;
        this.type = type;
        this.options = options;
        this.context = context;
        this.selectedState = selectedState;
        this.navigator = navigator;
        this.handler = handler;
        this.onDone = onDone;
        this.enabledState = enabledState;
        this.textState = textState;
        this.flagState = flagState;
        this.errorState = errorState;
    }

    @Override // functions.Action
    public final Object run() {
        switch (this.variant) {
            case 0:
                FieldKind fieldKind = (FieldKind) this.type;
                AdaptyRepository adaptyRepository = (AdaptyRepository) this.handler;
                Action action = (Action) this.errorState;
                // Branches compare enum ordinals, so reordering the FieldKind constants changes
                // which branch each kind takes. Ordinal 1 skips every branch and returns without
                // saving anything.
                if (fieldKind.ordinal() != 1) {
                    KeyedOnceTracker keyedOnceTracker = this.navigator;
                    Action action2 = this.onDone;
                    MutableState mutableState = this.textState;
                    MutableState mutableState2 = this.flagState;
                    // Ordinal 3 builds a DocumentScanAction, and ordinal 5 saves BoolValue(true).
                    // Every other kind except 1 saves a Date built from options and context.
                    if (fieldKind.ordinal() != 3) {
                        if (fieldKind.ordinal() != 5) {
                            // A kind with ordinal 0, 2 or 4, for example, lands here and gets the
                            // full Date from dateFrom(options, context).
                            BirthDateContent.LaunchForId(keyedOnceTracker, mutableState, adaptyRepository, fieldKind, mutableState2, action2, action, new Date(BirthDateContent.dateFrom((TimestampHolder) this.options, this.context)));
                        } else {
                            BirthDateContent.LaunchForId(keyedOnceTracker, mutableState, adaptyRepository, fieldKind, mutableState2, action2, action, new BoolValue(true));
                        }
                    } else {
                        // selectedState must hold a MonthYear and enabledState a non-null Boolean,
                        // because unboxing a null Boolean throws.
                        MonthYear monthYear = (MonthYear) this.selectedState.getValue();
                        boolean booleanValue = ((Boolean) this.enabledState.getValue()).booleanValue();
                        DocumentScanAction job = new DocumentScanAction(adaptyRepository, monthYear, booleanValue, keyedOnceTracker, action2, action, null);
                        // The scan job goes through the tracker's static runUnkeyed rather than a
                        // keyed call.
                        KeyedOnceTracker.runUnkeyed(keyedOnceTracker, job);
                    }
                }
                return Unit.INSTANCE;
            default:
                String str = (String) this.type;
                boolean z = false;
                // Switches on hashCode first and confirms with equals, so each case label is the
                // hashCode of the literal compared inside it. A string whose hash matches but
                // whose text differs breaks out to the date branch below.
                switch (str.hashCode()) {
                    case -891985903:
                        // The string, int and enum types all wrap the raw textState String in
                        // Text. Nothing is parsed or range-checked here, so an int field saves its
                        // text exactly as typed.
                        if (str.equals("string")) {
                            Text value2 = new Text((String) this.textState.getValue());
                            KeyedOnceTracker keyedOnceTracker2 = this.navigator;
                            BirthDateContent.launchSave(keyedOnceTracker2, (BinaryFn) this.handler, this.onDone, this.enabledState, value2);
                            return Unit.INSTANCE;
                        }
                        break;
                    case 104431:
                        if (str.equals("int")) {
                            Text obj = new Text((String) this.textState.getValue());
                            KeyedOnceTracker keyedOnceTracker3 = this.navigator;
                            BirthDateContent.launchSave(keyedOnceTracker3, (BinaryFn) this.handler, this.onDone, this.enabledState, obj);
                            return Unit.INSTANCE;
                        }
                        break;
                    case 3029738:
                        if (str.equals("bool")) {
                            // The bool type reads selectedState, which must hold a non-null
                            // Boolean for the unboxing.
                            BoolValue value = new BoolValue(((Boolean) this.selectedState.getValue()).booleanValue());
                            KeyedOnceTracker keyedOnceTracker4 = this.navigator;
                            BirthDateContent.launchSave(keyedOnceTracker4, (BinaryFn) this.handler, this.onDone, this.enabledState, value);
                            return Unit.INSTANCE;
                        }
                        break;
                    case 3118337:
                        if (str.equals("enum")) {
                            Text obj2 = new Text((String) this.textState.getValue());
                            KeyedOnceTracker keyedOnceTracker5 = this.navigator;
                            BinaryFn handler = (BinaryFn) this.handler;
                            MutableState mutableState4 = this.enabledState;
                            BirthDateContent.launchSave(keyedOnceTracker5, handler, this.onDone, mutableState4, obj2);
                            return Unit.INSTANCE;
                        }
                        break;
                    // country and gemeente fields are not saved from here
                    case 957831062:
                        if (str.equals("country")) {
                            return Unit.INSTANCE;
                        }
                        break;
                    case 1781368016:
                        if (str.equals("gemeente")) {
                            return Unit.INSTANCE;
                        }
                        break;
                }
                // Any other type name, such as "date", ends up here. If flagState is true, a full
                // Date from options and context is saved; if false, only a MonthAndYear is saved.
                if (((Boolean) this.flagState.getValue()).booleanValue()) {
                    z = true;
                }
                BinaryFn handler3 = (BinaryFn) this.handler;
                // errorState is read as a ValueNode holding a MonthYear, and only when flagState
                // is false. For example, with flagState false the save receives MonthAndYear of
                // that MonthYear.
                BirthDateContent.launchSave(this.navigator, handler3, this.onDone, this.enabledState, z ? new Date(BirthDateContent.dateFrom((TimestampHolder) this.options, this.context)) : new MonthAndYear((MonthYear) ((ValueNode) this.errorState).getValue()));
                return Unit.INSTANCE;
        }
    }
}
