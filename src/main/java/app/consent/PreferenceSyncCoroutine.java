/*
 * One suspend lambda class with three bodies chosen by variant, each constructor fixing the
 * variant and filling the same five slots. invoke copies the lambda through create and runs
 * invokeSuspend once. Variant 0 launches two jobs for a ContentNode in the given scope. Variant 1
 * reads the consent-intro flag from SharedPreferences and the ReadingStore delegates to decide
 * whether to run an action or mark a state. Variant 2 formats an epoch-millis timestamp into a
 * TextValue state.
 */
package app.consent;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.codec.ExceptionsKt;
import app.composition.ComposeHolder;
import app.continuation.Continuation;
import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineUtils;
import app.functions.Action;
import app.functions.BinaryFn;
import app.layout.NodeCoordinator;
import app.providers.Provider;
import app.letter.CameraExplainerState;
import app.letter.PendingFile;
import app.letter.ReadingStore;
import app.reading.UploadResult;
import app.letter.UploadSession;
import app.state.MutableState;
import app.suspending.SuspendLambda;
import app.text.CursorRange;
import app.text.EmptyRange;
import app.textinput.TextValue;
import app.ui.AuthResponse;
import app.ui.CoroutineTask;
import app.ui.DateContext;
import app.ui.DateFormatSpec;
import app.ui.DateFormats;
import app.ui.MultiTask;
import app.ui.SuspendBlock;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

import nonnull.CoroutineSingletons;

public final class PreferenceSyncCoroutine extends SuspendLambda implements BinaryFn {
    // Selects the body: 0 launches the node coroutines, 1 syncs consent state, 2 formats a date
    public final int variant;
    /**
     * Holds the preferences for variant 1, the epoch millis for variant 2, and for variant 0 the
     * CoroutineScope that create stores into the copy.
     */
    public Object input;
    public final Object handler;
    public final Object primary;
    public final Object secondary;
    public final Object target;

    public PreferenceSyncCoroutine(SharedPreferences preferences, Action action, MutableState mutableState1, MutableState mutableState2, MutableState mutableState3, Continuation completion) {
        super(2, completion);
        this.variant = 1;
        // Reading ReadingStore.INSTANCE initializes that class before its delegates are read in
        // invokeSuspend.
        ReadingStore.INSTANCE.getClass();
        this.input = preferences;
        this.handler = action;
        this.primary = mutableState1;
        this.secondary = mutableState2;
        this.target = mutableState3;
    }

    @Override
    public final Object invoke(Object o, Object obj) {
        Continuation continuation = (Continuation) obj;
        // Each call builds a fresh copy with create and runs it once with Unit; only variant 0
        // returns the body's result, the second launched job, while the other two return Unit.
        switch (this.variant) {
            case 0:
                return ((PreferenceSyncCoroutine) create(continuation, (CoroutineScope) o)).invokeSuspend(Unit.INSTANCE);
            case 1:
                PreferenceSyncCoroutine coroutine = (PreferenceSyncCoroutine) create(continuation, (CoroutineScope) o);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            default:
                PreferenceSyncCoroutine dateCoroutine = (PreferenceSyncCoroutine) create(continuation, (CoroutineScope) o);
                Unit unit2 = Unit.INSTANCE;
                dateCoroutine.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.variant) {
            case 0:
                PreferenceSyncCoroutine coroutine = new PreferenceSyncCoroutine((ContentNode) this.handler, (NodeCoordinator) this.primary, (Provider) this.secondary, (MultiTask) this.target, completion);
                // The scope argument is kept in input so invokeSuspend can launch into it;
                // variants 1 and 2 drop it.
                coroutine.input = value;
                return coroutine;
            case 1:
                SharedPreferences sharedPreferences = (SharedPreferences) this.input;
                ReadingStore.INSTANCE.getClass();
                return new PreferenceSyncCoroutine(sharedPreferences, (Action) this.handler, (MutableState) this.primary, (MutableState) this.secondary, (MutableState) this.target, completion);
            default:
                return new PreferenceSyncCoroutine((Long) this.input, (AuthResponse) this.handler, (DateFormatSpec) this.primary, (Locale) this.secondary, (MutableState) this.target, completion);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before any work starts.
                ExceptionsKt.throwIfFailure(result);
                CoroutineScope coroutineScope = (CoroutineScope) this.input;
                ContentNode node = (ContentNode) this.handler;
                // Launches two separate jobs in the scope, one with the node, coordinator and
                // provider and one with the node and the MultiTask; only the second job is
                // returned.
                CoroutineUtils.launch$default(coroutineScope, null, null, new SuspendBlock(node, (NodeCoordinator) this.primary, (Provider) this.secondary, (Continuation) null, 14), 3);
                return CoroutineUtils.launch$default(coroutineScope, null, null, new CoroutineTask(node, (MultiTask) this.target, (Continuation) null, 13), 3);
            case 1:
                MutableState mutableState = (MutableState) this.secondary;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ExceptionsKt.throwIfFailure(result);
                // The flag is false when the key has never been written, which leads to the
                // target-state branch below.
                boolean z = ((SharedPreferences) this.input).getBoolean("consent-intro-seen", false);
                ReadingStore.INSTANCE.getClass();
                // Busy when loading is true or any of the session, upload result, preview bitmap,
                // pending file or request id is non-null.
                boolean z2 = ((Boolean) ReadingStore.loading$delegate.getValue()).booleanValue() || ((UploadSession) ReadingStore.session$delegate.getValue()) != null || ((UploadResult) ReadingStore.uploadResult$delegate.getValue()) != null || ((Bitmap) ReadingStore.previewBitmap$delegate.getValue()) != null || ((PendingFile) ReadingStore.pendingFile$delegate.getValue()) != null || ((UUID) ReadingStore.requestId$delegate.getValue()) != null;
                // The secondary state is a one-shot guard set before the action runs, so a later
                // pass with the same inputs finds it true and skips. Example: READY, intro seen,
                // guard false, nothing busy: the guard becomes true and the action runs once.
                if (((CameraExplainerState) ((MutableState) this.primary).getValue()) == CameraExplainerState.READY && z && !((Boolean) mutableState.getValue()).booleanValue() && !z2) {
                    mutableState.setValue(Boolean.TRUE);
                    ((Action) this.handler).run();
                }
                // Runs regardless of the branch above; with the intro unseen that branch could not
                // have fired, since it requires the flag.
                if (!z) {
                    ((MutableState) this.target).setValue(Boolean.TRUE);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ExceptionsKt.throwIfFailure(result);
                Long l2 = (Long) this.input;
                // A null timestamp leaves the target state untouched.
                if (l2 != null) {
                    AuthResponse authResponse = (AuthResponse) this.handler;
                    DateFormatSpec dateFormatSpec = (DateFormatSpec) this.primary;
                    Locale locale = (Locale) this.secondary;
                    MutableState mutableState2 = (MutableState) this.target;
                    long longValue = l2.longValue();
                    String str = dateFormatSpec.pattern;
                    // The handler must be a DateContext at runtime; any other AuthResponse fails
                    // this cast.
                    DateContext dateContext = (DateContext) authResponse;
                    dateContext.getClass();
                    DateTimeFormatter formatterFor = DateFormats.formatterFor(str, locale, dateContext.formatters);
                    DateContext.ZONE.getClass();
                    // The instant becomes a calendar date in DateContext.ZONE before formatting,
                    // so the time of day is dropped and the day depends on that zone.
                    String format = Instant.ofEpochMilli(longValue).atZone(DateContext.ZONE).toLocalDate().format(formatterFor);
                    // Puts a collapsed cursor at the end of the text: a 10-character result gets
                    // CursorRange.at(10, 10), while an empty result uses EmptyRange.EMPTY.
                    TextValue textValue2 = new TextValue(format, format.length() == 0 ? EmptyRange.EMPTY : CursorRange.at(format.length(), format.length()), 4);
                    ComposeHolder.INSTANCE.getClass();
                    mutableState2.setValue(textValue2);
                }
                return unit;
        }
    }

    public PreferenceSyncCoroutine(ContentNode node, NodeCoordinator coordinator, Provider provider, MultiTask observers, Continuation completion) {
        super(2, completion);
        // Variant 0 leaves input unset until create fills it with the scope.
        this.variant = 0;
        this.handler = node;
        this.primary = coordinator;
        this.secondary = provider;
        this.target = observers;
    }

    public PreferenceSyncCoroutine(Long millis, AuthResponse authResponse, DateFormatSpec dateFormatSpec, Locale locale, MutableState mutableState, Continuation completion) {
        super(2, completion);
        this.variant = 2;
        this.input = millis;
        this.handler = authResponse;
        this.primary = dateFormatSpec;
        this.secondary = locale;
        this.target = mutableState;
    }
}
