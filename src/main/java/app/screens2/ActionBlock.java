/*
 * Packs one of four deferred operations into a single Action, with `variant` choosing which one
 * `run()` performs. Each constructor fixes the variant and stores its arguments in shared Object
 * and MutableState fields. `run()` casts those fields back to the types the matching constructor
 * stored, so a field is only ever read as the type that constructor put there. Variants 0 and 1
 * hand work to BirthDateContent or a KeyedOnceTracker, while variants 2 and 3 launch a
 * LifecycleCoroutine or a LoadCoroutine in the stored CoroutineScope; every branch returns
 * Unit.INSTANCE.
 */
package app.screens2;

import java.util.UUID;

import androidx.lifecycle.LifecycleCoroutine;
import app.core.Unit;
import app.agent.ui.ValueFetchJob;
import app.compose.wrap.TimestampHolder;
import fields.BoolValue;
import app.kit.model.Date;
import fields.FieldKind;
import app.letter.LoadCoroutine;
import app.models.Memory;
import app.models.Version;
import app.repository.AdaptyRepository;
import runtime.MutableState;
import functions.Action;
import functions.BinaryFn;
import coroutines.CoroutineScope;
import coroutines.CoroutineUtils;

public final class ActionBlock implements Action {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3. `run()` sends any value other than 0–2 to the
     * LoadCoroutine branch.
     */
    public final int variant;
    public final MutableState argA;
    public final MutableState argB;
    public final Object argC;
    public final Object argD;
    /**
     * Holds a KeyedOnceTracker for variants 0 and 1 and a CoroutineScope for variants 2 and 3.
     * `run()` casts it to match.
     */
    public final Object scope;
    public final Object state;
    public final Object target;

    /**
     * Variant 0 puts the two Actions in argC and argD, and `run()` passes them to LaunchForId in
     * that order, so swapping the parameters swaps their positions there.
     */
    public ActionBlock(MutableState mutableState, MutableState mutableState2, AdaptyRepository adaptyRepository, FieldKind fieldKind, Action action, Action action2, KeyedOnceTracker keyedOnceTracker) {
        this.variant = 0;
        this.scope = keyedOnceTracker;
        this.argA = mutableState;
        this.state = adaptyRepository;
        this.target = fieldKind;
        this.argB = mutableState2;
        this.argC = action;
        this.argD = action2;
    }

    /**
     * Variant 3 puts the UUID in `target` and fills argA through argD with the four states in
     * parameter order.
     */
    public ActionBlock(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, AdaptyRepository adaptyRepository, UUID uuid, CoroutineScope coroutineScope) {
        this.variant = 3;
        this.scope = coroutineScope;
        this.state = adaptyRepository;
        this.target = uuid;
        this.argA = mutableState;
        this.argB = mutableState2;
        this.argC = mutableState3;
        this.argD = mutableState4;
    }

    /**
     * Variant 1 stores the BinaryFn in argD and the Action in argC, the reverse of their parameter
     * order. `run()` reads them back the same way.
     */
    public ActionBlock(TimestampHolder timestampHolder, Version version, KeyedOnceTracker keyedOnceTracker, BinaryFn binaryFn, Action action, MutableState mutableState, MutableState mutableState2) {
        this.variant = 1;
        this.state = timestampHolder;
        this.target = version;
        this.scope = keyedOnceTracker;
        this.argD = binaryFn;
        this.argC = action;
        this.argA = mutableState;
        this.argB = mutableState2;
    }

    /**
     * Variant 2 puts the Memory in `target` and the repository in `state`, and fills argA through
     * argD with the four states in parameter order.
     */
    public ActionBlock(CoroutineScope coroutineScope, Memory memory, AdaptyRepository adaptyRepository, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.variant = 2;
        this.scope = coroutineScope;
        this.target = memory;
        this.state = adaptyRepository;
        this.argA = mutableState;
        this.argB = mutableState2;
        this.argC = mutableState3;
        this.argD = mutableState4;
    }

    @Override // functions.Action
    public final Object run() {
        switch (this.variant) {
            case 0:
                KeyedOnceTracker keyedOnceTracker = (KeyedOnceTracker) this.scope;
                AdaptyRepository adaptyRepository = (AdaptyRepository) this.state;
                // Variant 0 always passes a BoolValue of true as the value for LaunchForId.
                BoolValue value = new BoolValue(true);
                BirthDateContent.LaunchForId(keyedOnceTracker, this.argA, adaptyRepository, (FieldKind) this.target, this.argB, (Action) this.argC, (Action) this.argD, value);
                return Unit.INSTANCE;
            case 1:
                TimestampHolder timestampHolder = (TimestampHolder) this.state;
                // The Date is built when `run()` is called, before the job exists, and the same
                // instance is given to ValueFetchJob.
                Date obj = new Date(BirthDateContent.dateFrom(timestampHolder, (Version) this.target));
                KeyedOnceTracker keyedOnceTracker2 = (KeyedOnceTracker) this.scope;
                keyedOnceTracker2.markAndRun("", new ValueFetchJob((BinaryFn) this.argD, obj, keyedOnceTracker2, (Action) this.argC, this.argA, this.argB, null));
                return Unit.INSTANCE;
            case 2:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                // The four MutableStates go to LifecycleCoroutine in argA–argD order, after the
                // Memory and the repository.
                CoroutineUtils.launch(coroutineScope, null, null, new LifecycleCoroutine((Memory) this.target, (AdaptyRepository) this.state, this.argA, this.argB, (MutableState) this.argC, (MutableState) this.argD, null, 5), 3);
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                AdaptyRepository adaptyRepository3 = (AdaptyRepository) this.state;
                // This default branch handles variant 3. The coroutine receives the repository,
                // the UUID from `target` and the four states in argA–argD order.
                CoroutineUtils.launch(coroutineScope3, null, null, new LoadCoroutine(adaptyRepository3, (UUID) this.target, this.argA, this.argB, (MutableState) this.argC, (MutableState) this.argD, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
